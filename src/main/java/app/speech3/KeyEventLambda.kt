/*
 * Passes a key code and its source to VoiceInputController.handleInput unchanged.
 */
package app.speech3

internal suspend fun KeyEventLambda(keyCode: KeyCode, source: InputSource) {
  VoiceInputController.handleInput(keyCode, source)
}
