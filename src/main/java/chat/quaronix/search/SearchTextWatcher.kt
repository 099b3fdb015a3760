package chat.quaronix.search

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.motion.widget.DeferredRunnable
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView

/**
 * Text changes of the inspirational chat's input field: sending is possible only with text, and
 * the counter shows its length.
 */
class SearchTextWatcher(
    private val view: InspirationalChatInputView,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        view.binding.sendButton.isEnabled = !s.isNullOrBlank()
        DeferredRunnable(27, view, s).run()
    }
}
