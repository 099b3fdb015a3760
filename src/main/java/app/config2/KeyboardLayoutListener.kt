package app.config2

import android.view.ViewTreeObserver
import android.view.Window
import app.keyboard.SoftInputListener
import app.keyboard.ZooKeyboardUtils

/**
 * Watches a window's layouts and tells [listener] the soft keyboard's height whenever it differs
 * from the last one in [lastKeyboardHeight] (which it then updates).
 */
class KeyboardLayoutListener(
    private val window: Window,
    private val lastKeyboardHeight: IntArray,
    private val listener: SoftInputListener
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = ZooKeyboardUtils.getDecorViewInvisibleHeight(window)
        if (lastKeyboardHeight[0] != height) {
            listener.onKeyboardHeightChanged(height)
            lastKeyboardHeight[0] = height
        }
    }
}
