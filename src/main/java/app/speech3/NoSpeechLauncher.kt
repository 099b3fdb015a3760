/*
 * Function value that ignores its string argument and shows the no-speech message on the main
 * dispatcher.
 */
package app.speech3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal val NoSpeechLauncher: (String) -> Unit =
  { VoiceInputController.serviceScope.launch(Dispatchers.Main) { NoSpeechToastLambda() } }
