/*
 * Backs a vertical list of phrase categories. The row at selectedIndex gets a selected title, a
 * bold typeface and a visible select line. Clicks are forwarded as positions through
 * onCategoryClick by CategoryViewHolder.
 */
package chat.phrases.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.chat.fenbetra.model.PhrasesCategory

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val categories = ArrayList<PhrasesCategory>()
    /**
     * The adapter never changes this value itself. The caller has to update it and notify the
     * adapter so the highlight moves.
     */
    var selectedIndex = 0

    var onCategoryClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryViewHolder
        val category = categories[position]
        holder.titleView.text = category.name
        val selected = position == selectedIndex
        holder.titleView.isSelected = selected
        // GONE removes the line from the layout entirely for rows that are not selected.
        holder.selectLine.visibility = if (selected) View.VISIBLE else View.GONE
        holder.titleView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_phrases_category, parent, false)
        return CategoryViewHolder(this, view)
    }
}
