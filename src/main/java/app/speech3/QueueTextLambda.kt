package app.speech3

import app.settings.AppSettings

internal suspend fun QueueTextLambda(text: CharSequence) {
  if (!AppSettings.preferences().getBoolean("isTtsEnabled", false)) return
  // Text accumulates here until message 1 fires.
  VoiceInputController.pendingTtsText += text
  // Restart the 500 ms delay before the queued text is handled.
  val handler = VoiceInputController.mainHandler
  handler.removeMessages(1)
  handler.sendEmptyMessageDelayed(1, 500L)
}
