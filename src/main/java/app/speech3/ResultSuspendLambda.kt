package app.speech3

import app.keyboard.ui.KeyboardViewFactory

internal suspend fun ResultSuspendLambda(provider: SessionHandle, result: Candidate) {
  val keyboardType = (provider as KeyboardViewFactory).keyboardType
  // keyboardType both picks the matcher and is passed to it.
  ApiHolder.getMatcher(keyboardType).handleResult(keyboardType, result.index, ApiHolder.inputState)
}
