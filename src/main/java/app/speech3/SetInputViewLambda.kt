/*
 * Installs the provider's keyboard view as the input view of the current service.
 */
package app.speech3

import app.keyboard.ui.KeyboardViewFactory

internal suspend fun SetInputViewLambda(provider: KeyboardProviderBase) {
  val service = VoiceInputController.inputService
  // Nothing happens while there is no service.
  if (service != null) service.setInputView((provider as KeyboardViewFactory).getKeyboardView(service))
}
