/*
 * Handles the keyboard action key for two views chosen by kind. Kind 0 runs a search on a
 * ChatSearchView on the search action. Any other kind passes an InspirationalChatInputView's typed
 * text to its finish-input listener on the done action.
 */
package chat.quaronix.search

import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lanvovio.chat.quaronix.ui.ChatSearchView
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView

/**
 * TextView Submit Handler
 */
class EditorActionHandler(
    private val container: ViewGroup,
    private val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, id: Int, keyEvent: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val v = container as ChatSearchView
                val isDone = (id == EditorInfo.IME_ACTION_SEARCH)
                if (isDone) {
                    v.search()
                }
                // Returning false leaves the action unconsumed, so the framework's own handling
                // still runs after a search.
                false
            }

            else -> {
                val v = container as InspirationalChatInputView
                val isDone = (id == EditorInfo.IME_ACTION_DONE)
                if (isDone) v.onFinishInputListener?.invoke(v.binding.importStatement.text.toString())
                isDone
            }
        }
    }
}
