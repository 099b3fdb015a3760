/*
 * Speaks text only when the isTtsEnabled preference is true.
 */
package app.speech3

import app.settings.AppSettings

internal suspend fun SpeakTextLambda(text: CharSequence) {
  // The preference defaults to false.
  if (!AppSettings.preferences().getBoolean("isTtsEnabled", false)) return
  VoiceInputController.speechState?.speak(text.toString())
}
