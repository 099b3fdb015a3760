package app.keyboard.ui2

import android.view.MotionEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import databinding.VoiceBinding
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView

/**
 * OnTouchListener for the voice input button.
 * Detects touch-up or cancel actions and ends voice input if currently active.
 *
 * @param keyboardInputView Reference to the main keyboard input view for callback invocation.
 * @param binding The panel binding holding the voice tips and voice wave views.
 */
class VoiceTouchListener(val keyboardInputView: KeyboardInputView, val binding: ViewBinding) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Only a long press that set isVoiceActive is ended here, so releasing after a
                // plain tap does nothing.
                if (keyboardInputView.isVoiceActive) {
                    // Notify input view that voice input ended
                    keyboardInputView.onVoiceRecognitionEventListener?.invoke(false)

                    // Show the voice tips, hide the voice wave
                    val panelBinding = binding as VoiceBinding
                    panelBinding.titleView.visibility = View.VISIBLE
                    panelBinding.waveView.visibility = View.GONE

                    // Mark voice input as inactive
                    keyboardInputView.isVoiceActive = false
                }
            }
        }

        // Returning false keeps these events flowing to the view's own handling, which detects the
        // long press.
        return false
    }
}
