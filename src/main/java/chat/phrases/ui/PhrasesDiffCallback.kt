/*
 * Two phrases are the same item when their ids match and have the same contents when their text
 * matches. A change in text alone therefore rebinds the row without treating it as a new item.
 */
package chat.phrases.ui

import androidx.recyclerview.widget.DiffUtil
import com.lanvovio.chat.fenbetra.model.PhrasesDetail

class PhrasesDiffCallback : DiffUtil.ItemCallback<PhrasesDetail>() {
    override fun areItemsTheSame(oldItem: PhrasesDetail, newItem: PhrasesDetail): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PhrasesDetail, newItem: PhrasesDetail): Boolean =
        oldItem.content == newItem.content
}
