/*
 * Forwards a candidate's index to the matcher registered for the current keyboard type, passing
 * VoiceInputController's shared TextCommitter. The cast to KeyboardViewFactory throws
 * ClassCastException if inputState is not one.
 */
package app.speech3

import app.keyboard.ui.KeyboardViewFactory

class SuspendMatchLambda(
    private val inputState: KeyboardProviderBase,
    private val requestHolder: Candidate
) {
    suspend fun invokeSuspend() {
        val currentInputType = (inputState as KeyboardViewFactory).keyboardType
        val matcher = VoiceInputController.getMatcher(currentInputType)
        matcher.onKeyAction(requestHolder.index, VoiceInputController.inputState)
    }
}
