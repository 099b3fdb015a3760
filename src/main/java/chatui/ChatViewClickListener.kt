package chatui

import android.view.View
import com.lanvovio.ime.ui.widget.chat.KeyboardInspirationalChatView

/** Clicks of [KeyboardInspirationalChatView]: kind 0 closes the panel, any other retries the load. */
class ChatViewClickListener(
    private val view: KeyboardInspirationalChatView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) view.reset() else view.load()
    }
}
