package app.chatui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView

/**
 * Touches on [InspirationalChatInputView] (kind 0 its background, 1 its text field): a press tells
 * the keyboard the input row is in use. The touch is not consumed.
 */
class ChatTouchListener(
    private val view: InspirationalChatInputView,
    private val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) view.onTouchedListener?.invoke()
        return false
    }
}
