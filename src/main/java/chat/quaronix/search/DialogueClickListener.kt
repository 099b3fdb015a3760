/*
 * Forwards a click on a dialogue row to the view's speak callback, with the row position and item
 * content.
 */
package chat.quaronix.search

import android.view.View
import com.lanvovio.chat.quaronix.model.DialogueItem
import com.lanvovio.chat.quaronix.ui.DialogueView

class DialogueClickListener(
    private val view: DialogueView,
    private val position: Int,
    private val item: DialogueItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when the view has no callback set.
        view.onSpeakIconClickListener?.invoke(position, item.content)
    }
}
