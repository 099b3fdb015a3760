/*
 * Tells the user that no speech was recognized and clears the keyboard's shown candidates.
 */
package app.speech3

import android.widget.Toast
import app.keyboard.ui.KeyboardViewFactory
import com.valrarex.input.R

internal suspend fun NoSpeechToastLambda() {
  val service = VoiceInputController.inputService
  // The toast needs the service as its context, so it is skipped when no service exists.
  if (service != null) {
    val toast = Toast.makeText(service, "没听清，请再说一遍", 1)
    // The vertical offset comes from a dimension resource.
    toast.setGravity(81, 0, service.resources.getDimensionPixelOffset(R.dimen.no_speech_toast_offset_y))
    toast.show()
  }

  (VoiceInputController.matchResult as KeyboardViewFactory?)?.keyboardView?.clearCandidates()
}
