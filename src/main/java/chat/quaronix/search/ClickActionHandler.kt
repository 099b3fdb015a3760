/*
 * Routes a click to the view's free-get listener when kind is 0, otherwise to its subscribe
 * listener; a null listener does nothing.
 */
package chat.quaronix.search

import com.lanvovio.chat.quaronix.ui.DialogueSearchListView

class ClickActionHandler(
    private val view: DialogueSearchListView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> view.onFreeGetClickListener?.invoke()
            else -> view.onSubscribeClickListener?.invoke()
        }
    }
}
