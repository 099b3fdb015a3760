/*
 * Sends a chosen candidate's index to the matcher for the owner's keyboard type.
 */
package app.speech3

import app.keyboard.ui.KeyboardViewFactory

internal suspend fun ResultSuspendLambda(provider: KeyboardProviderBase, result: Candidate) {
  val keyboardType = (provider as KeyboardViewFactory).keyboardType
  // The keyboard type is passed both to pick the matcher and to handleResult itself.
  VoiceInputController.getMatcher(keyboardType).handleResult(keyboardType, result.index, VoiceInputController.inputState)
}
