/*
 * Keeps a ProductItemViewBinding; the binding's root serves as the item view.
 */
package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ProductItemViewBinding) : RecyclerView.ViewHolder(binding.root)
