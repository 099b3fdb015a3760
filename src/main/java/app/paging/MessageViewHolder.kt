package app.paging

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AlertDialogBinding
import com.base.subscribe.helper.ClickDispatcher

class MessageViewHolder(
    adapter: MessageListAdapter,
    val binding: AlertDialogBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object{private const val defaultValue=0}
    init {
        // The root view forwards clicks to ClickDispatcher along with the adapter and this holder.
        binding.rootLayout.setOnClickListener(
            ClickDispatcher(18,adapter,this))
    }
}
