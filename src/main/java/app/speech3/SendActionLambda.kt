/*
 * Carries out a key code: plain codes commit their text, and editor-action codes run an action
 * chosen by maskedCode.
 */
package app.speech3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SendActionLambda(state: KeyCode) {
  // Only codes whose bits 12-15 equal 4 are editor actions; any other code commits its text.
  if ((state.code and 0xF000) shr 12 != 4) {
    // For example, code 0x1041 gives 0x1000 shr 12 = 1, so its text is committed; empty text
    // commits nothing.
    val text = state.text
    if (text.isNotEmpty()) VoiceInputController.inputState.commitText(text)
    return
  }

  // Masked values other than 2, 9, 0 and 13 do nothing.
  when (state.maskedCode) {
    2 -> {
      // With no active input connection, the service's default editor action is sent instead.
      if (VoiceInputController.activeInputConnection != null) {
        withContext(Dispatchers.Main) { PerformEditorAction().run() }
      } else VoiceInputController.inputService?.sendDefaultEditorAction(false)
    }

    9 -> withContext(Dispatchers.Main) { ResetAction().run() }
    0 -> withContext(Dispatchers.Main) { DeleteBackwardAction().run() }
    13 -> withContext(Dispatchers.Main) { CommitNewline().run() }
    else -> {}
  }
}
