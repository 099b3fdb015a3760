/*
 * Exposes a reply row's labelView as its text view and turns root clicks into adapter positions. A
 * click is dropped when bindingAdapterPosition is NO_POSITION, such as while the row is being
 * removed.
 */
package app.inspirational.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.binding.HeaderItemBinding

class ReplyViewHolder(binding: HeaderItemBinding, val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    val contentView: TextView = binding.labelView
    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onClick(position)
            }
        }
    }
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
