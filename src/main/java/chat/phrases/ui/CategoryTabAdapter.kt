/*
 * Backs the tab strip of phrase categories. setCategories replaces the list and resets the
 * selection to the first tab. The selected tab is shown as a selected, bold title, and
 * CategoryTitleViewHolder reports tab clicks through onCategoryClick.
 */
package chat.phrases.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.chat.fenbetra.model.PhrasesCategory

class CategoryTabAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val categories = ArrayList<PhrasesCategory>()

    var selectedIndex = 0

    var onCategoryClick: ((Int) -> Unit)? = null

    /**
     * Returns the id of the now-selected first category, or 0 when the new list is empty, so the
     * caller can load that category right away. For example, categories with ids [7, 9] return 7.
     */
    fun setCategories(categories: List<PhrasesCategory>): Int {
        selectedIndex = 0
        this.categories.clear()
        this.categories.addAll(categories)
        // The whole list is rebound because both the contents and the selection may have changed.
        notifyDataSetChanged()
        return if (categories.isNotEmpty()) {
            this.categories[selectedIndex].id
        } else {
            0
        }
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as CategoryTitleViewHolder
        val category = categories[position]
        holder.titleView.text = category.name
        val selected = position == selectedIndex
        holder.titleView.isSelected = selected
        holder.titleView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_phrases_category_title, parent, false)
        return CategoryTitleViewHolder(this, itemView)
    }
}
