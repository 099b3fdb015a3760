/*
 * Keeps a FeatureAdapter and an ItemViewBinding, whose root is the item view.
 */
package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

internal class ItemBindingViewHolder(val binding: FeatureAdapter, val itemViewBind: ItemViewBinding) : RecyclerView.ViewHolder(itemViewBind.root) {
}
