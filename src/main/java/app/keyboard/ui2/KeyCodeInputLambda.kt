/*
 * Adapts the keyboard view's key code listener to a plain function; both kinds forward the key
 * code and its input source unchanged, and a null listener drops the event.
 */
package app.keyboard.ui2

import app.speech3.InputSource
import app.speech3.KeyCode

class KeyCodeInputLambda(
    val keyboardView: HandwritingKeyboardView,
    val kind: Int
) : (KeyCode, InputSource) -> Unit {
    private fun dispatchKeyCode(keycode: KeyCode, source: InputSource) {
        when (kind) {
            0 -> {
                keyboardView.onKeyCodeInputListener?.invoke(keycode, source)
            }

            else -> {
                keyboardView.onKeyCodeInputListener?.invoke(keycode, source)
            }
        }
    }

    override fun invoke(p1: KeyCode, p2: InputSource) {
        dispatchKeyCode(p1, p2)
    }
}
