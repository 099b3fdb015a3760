package fenbetra.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout

/** One category row of [PhrasesCategoryAdapter]: its title and the flex box of its children. */
class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var titleView: TextView
    lateinit var flexLayout: FlexboxLayout
}
