package keyboardui

import androidx.recyclerview.widget.DiffUtil

/** Keyboard types are plain ints: an item is the same when its type is. */
class KeyboardTypeDiffCallback : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
}
