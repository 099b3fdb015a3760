/*
 * Binds a plain ArrayList of Reply objects to rows showing their reply text, and passes the
 * clicked Reply to onReplyClick. The list is not diffed, so code that changes replies must notify
 * the adapter itself.
 */
package app.inspirational.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.chat.inspirational.model.Reply
import ui.binding.HeaderItemBinding

class ReplyAdapter(val onReplyClick: (Reply) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val replies = ArrayList<Reply>()

    override fun getItemCount(): Int = replies.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val replyViewHolder = holder as ReplyViewHolder
        replyViewHolder.contentView.text = replies[i].reply
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val viewBinding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The lambda reads replies when the click happens, so the position is looked up in the
        // current list rather than a copy.
        val onClick = { position: Int ->
            onReplyClick(replies[position])
        }
        return ReplyViewHolder(viewBinding, onClick)

    }
}
