/*
 * Writes recognized text into the editor and then, on the IO dispatcher, hands it to
 * QueueTextLambda.
 */
package app.speech3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CommitTextLambda(text: CharSequence) {
  // The cursor ends just after the new text; if there is no connection, the text is still queued.
  VoiceInputController.currentInputConnection()?.commitText(text, 1)
  withContext(Dispatchers.IO) { QueueTextLambda(text) }
}
