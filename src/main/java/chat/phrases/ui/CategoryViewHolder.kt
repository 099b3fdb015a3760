/*
 * Holds the title and select-line views of one category row. A tap on the title is passed to the
 * adapter's onCategoryClick with the row's adapter position at the time of the tap.
 */
package chat.phrases.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CategoryViewHolder(categoryAdapter: CategoryAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val selectLine: View = itemView.findViewById(R.id.select_line)

    init {
        titleView.setOnClickListener {
            categoryAdapter.onCategoryClick?.invoke(bindingAdapterPosition)
        }
    }
}
