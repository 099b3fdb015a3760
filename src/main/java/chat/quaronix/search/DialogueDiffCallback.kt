package chat.quaronix.search

import androidx.recyclerview.widget.DiffUtil
import com.lanvovio.chat.quaronix.model.Dialogue

/**
 * Data Difference Callback
 */
class DialogueDiffCallback : DiffUtil.ItemCallback<Dialogue>() {

    /**
     * Whether the items are the same
     */
    override fun areItemsTheSame(oldItem: Dialogue, newItem: Dialogue) = false

    /**
     * Whether the contents are the same
     */
    override fun areContentsTheSame(oldItem: Dialogue, newItem: Dialogue) = false
}
