/*
 * Feeds handwriting strokes to the matcher for the owner's keyboard type, along with the shared
 * inputState.
 */
package app.speech3

import app.keyboard.ui.KeyboardViewFactory

internal suspend fun HandwritingLambda(provider: KeyboardProviderBase, strokes: List<HandWritePoint>) {
  // The cast throws if the provider is not a KeyboardViewFactory.
  val keyboardType = (provider as KeyboardViewFactory).keyboardType
  VoiceInputController.getMatcher(keyboardType).recognize(strokes, VoiceInputController.inputState)
}
