/*
 * Deletes one character before the cursor, or commits empty text to replace any selection. Yields
 * null when there is no connection.
 */
package app.speech3

class DeleteBackwardAction {
    suspend fun run(): Boolean?{
        var selectedTxt = VoiceInputController.currentInputConnection()?.getSelectedText(0) ?: ""
        return if (selectedTxt.isEmpty()) {
            VoiceInputController.currentInputConnection()?.deleteSurroundingText(1, 0)
        } else {
            VoiceInputController.currentInputConnection()?.commitText("", 1)
        }
    }
}
