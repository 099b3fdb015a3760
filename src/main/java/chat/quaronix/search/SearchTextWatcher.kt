package chat.quaronix.search

import android.text.Editable
import android.text.TextWatcher
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView

/** Text changes of the inspirational chat's input field: sending is possible only with text. */
class SearchTextWatcher(
    private val view: InspirationalChatInputView,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        view.binding.sendButton.isEnabled = !s.isNullOrBlank()
    }
}
