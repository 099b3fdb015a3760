/*
 * Handles DialogueView callbacks for a DialogueSearchListView. Kind 0 forwards the clicked text to
 * its text-click listener; any other kind refreshes every item from position 2 onward, so 5 items
 * update positions 2 to 4.
 */
package chat.quaronix.search

import com.lanvovio.chat.quaronix.ui.DialogueSearchListView

class DialogueSearchCallback(
    private val view: DialogueSearchListView,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val value = input as String
                view.onDialogueTextClickListener?.invoke(value)
            }

            else -> {
                val adapter = view.pagingAdapter
                val count = adapter.itemCount
                if (count > 2) adapter.notifyItemRangeChanged(2, count - 2)
            }
        }
    }
}
