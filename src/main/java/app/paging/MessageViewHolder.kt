/*
 * Shows one push message row: bind copies title, body and time into the binding and toggles the
 * unread marker, and root clicks go to a ClickDispatcher built from 18, the adapter and this
 * holder.
 */
package app.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AlertDialogBinding
import com.base.subscribe.helper.ClickDispatcher
import com.tools.pay.entity.PushMessage

class MessageViewHolder(
    adapter: MessageListAdapter,
    val binding: AlertDialogBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object{private const val defaultValue=0}
    init {
        binding.rootLayout.setOnClickListener(
            ClickDispatcher(18,adapter,this))
    }

    fun bind(item: PushMessage) {
        binding.titleView.text = item.title
        binding.bodyView.text = item.msg
        binding.timeView.text = item.noticeTime
        // GONE instead of INVISIBLE, so read rows leave no empty space where the marker was.
        binding.unreadPrompt.visibility = if (item.isRead()) View.GONE else View.VISIBLE
    }
}
