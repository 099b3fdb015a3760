/*
 * Sends IME_ACTION_DONE to the current input connection and yields null when there is none.
 */
package app.speech3

import android.view.inputmethod.EditorInfo

class PerformEditorAction {
    suspend fun run(): Boolean? {
        return VoiceInputController.currentInputConnection()?.performEditorAction(EditorInfo.IME_ACTION_DONE)
    }
}
