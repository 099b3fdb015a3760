/*
 * A function object that forwards each result string to VoiceInputController.sendText.
 */
package calculator

import app.speech3.VoiceInputController

object ResultHandler: (String) -> Unit {
    override fun invoke(result: String) {
        VoiceInputController.sendText(result)
    }
}
