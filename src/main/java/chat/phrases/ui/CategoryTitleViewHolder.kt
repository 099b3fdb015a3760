/*
 * Holds the title view of one category tab and forwards a tap on it to the adapter's
 * onCategoryClick with the row's current adapter position.
 */
package chat.phrases.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CategoryTitleViewHolder(
    categoryTabAdapter: CategoryTabAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.category_title_title_view)

    init {
        titleView.setOnClickListener {
            // The position is read when the tap happens, so it stays correct after rows move. It
            // may be NO_POSITION while the row is being removed.
            categoryTabAdapter.onCategoryClick?.invoke(bindingAdapterPosition)
        }
    }
}
