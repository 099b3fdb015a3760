/*
 * Tells the adapter's differ that styles with equal id are the same item, and that such an item
 * needs rebinding only when its name or recommend flag changed.
 */
package app.inspirational.chat

import androidx.recyclerview.widget.DiffUtil
import com.lanvovio.chat.inspirational.model.CharacterStyle

class CharacterStyleDiffCallback : DiffUtil.ItemCallback<CharacterStyle>() {
    override fun areItemsTheSame(
        oldItem: CharacterStyle, newItem: CharacterStyle
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: CharacterStyle, newItem: CharacterStyle
    ): Boolean {
        return oldItem.name == newItem.name && oldItem.recommend == newItem.recommend
    }
}
