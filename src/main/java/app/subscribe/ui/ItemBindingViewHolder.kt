package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * The row view is itemViewBind's root. binding holds the adapter, not a view binding.
 */
class ItemBindingViewHolder(val binding: VipFeatureAdapter, val itemViewBind: ItemViewBinder) : RecyclerView.ViewHolder(itemViewBind.root) {
}
