/*
 * Wraps one of two VoiceInputController calls as a no-argument function: kind 0 resets state, any
 * other kind hides the keyboard.
 */
package app.keyboard.ui

import app.speech3.VoiceInputController

class ActionRunner(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> VoiceInputController.resetState()
            else -> VoiceInputController.hideKeyboard()
        }
    }

    companion object {
        val resetAction = ActionRunner(0)
        val showAction = ActionRunner(1)
    }
}
