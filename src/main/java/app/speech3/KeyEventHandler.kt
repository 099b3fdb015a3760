/*
 * Function value that runs each key event as a separate coroutine on the main dispatcher.
 */
package app.speech3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal val KeyEventHandler: (KeyCode, InputSource) -> Unit =
  { keyCode, source -> VoiceInputController.serviceScope.launch(
    context = Dispatchers.Main) { KeyEventLambda(keyCode, source) } }
