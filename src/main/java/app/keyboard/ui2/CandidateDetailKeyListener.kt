package app.keyboard.ui2

import android.view.View
import com.lanvovio.ime.ui.widget.keyboard.CandidatesDetailInputView
import app.speech3.InputSource
import app.speech3.KeyCode

/**
 * Forwards key codes from the candidate detail view to the key code listener of [inputView].
 * If no listener is set, the event is ignored.
 *
 * @property inputView The parent view where the listener is defined.
 * @property type Selects the callback variant; every variant forwards the event the same way.
 */
class CandidateDetailKeyListener(val inputView: CandidatesDetailInputView, val type: Int) :
    (View, KeyCode, InputSource) -> Unit {

    /**
     * Called when a key is pressed in the candidate detail view.
     * Forwards the event to the currently set listener in the parent view, if available.
     */
    fun onKeyCode(view: View, keycode: KeyCode, source: InputSource) {
        // The listener is read on every call, so one set on inputView after construction is still
        // used. A null listener drops the event.
        val listener = inputView.onKeyCodeInputListener
        when (type) {
            0 -> listener?.invoke(keycode, source)
            else -> listener?.invoke(keycode, source)
        }
    }

    /**
     * The view argument goes no further; only the key code and source reach the listener.
     */
    override fun invoke(view: View, keycode: KeyCode, source: InputSource) {
        onKeyCode(view, keycode, source)
    }
}
