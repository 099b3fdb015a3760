/*
 * Replaces text before the cursor with new text and then speaks the new text at once.
 */
package app.speech3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReplaceTextLambda(deleteLength: Int, text: CharSequence) {
  // Each step fetches the connection again, and a null connection skips only that step.
  VoiceInputController.currentInputConnection()?.deleteSurroundingText(deleteLength, 0)
  VoiceInputController.currentInputConnection()?.commitText(text, 1)
  // The text is spoken right away, not queued.
  withContext(Dispatchers.IO) { SpeakTextLambda(text) }
}
