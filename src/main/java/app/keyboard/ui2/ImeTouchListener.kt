/*
 * Touch listener whose behaviour is fixed by a mode given at construction: mode 0 consumes every
 * touch, while any other mode lets touches pass on and, on an outside touch, re-shows the
 * full-screen handwriting pad when the current keyboard view is type 16 and full-screen
 * handwriting is enabled.
 */
package app.keyboard.ui2

import android.view.MotionEvent
import android.view.View
import app.keyboard.ui.KeyboardViewFactory
import app.settings.AppSettings
import app.speech3.VoiceInputController

/**
 * @Description: 触摸监听：模式0消费全部触摸；其他模式在触摸落在窗口外时恢复全屏手写板
 */
internal class ImeTouchListener(private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> return true
            else -> {
                if (event?.action == MotionEvent.ACTION_OUTSIDE) {
                    val handwritingKeyboardView =
                        (VoiceInputController.matchResult as KeyboardViewFactory?)?.keyboardView
                    if (handwritingKeyboardView != null && handwritingKeyboardView.keyboardType == 16 && AppSettings.isFullScreenHandwriting()) {
                        handwritingKeyboardView.binding.apply {
                            fullScreenHandwritingPad.elevation = 0.0f
                            fullScreenHandwritingPad.visibility = View.VISIBLE
                        }
                    }
                }
                // Returning false leaves the event to other handlers in every non-zero mode.
                return false
            }
        }
    }
}
