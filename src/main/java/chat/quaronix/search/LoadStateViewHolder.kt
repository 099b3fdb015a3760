/*
 * Keeps the footer binding so the adapter can reach its root view when binding.
 */
package chat.quaronix.search

import androidx.recyclerview.widget.RecyclerView
import ui.binding.SimpleRootBinding

class LoadStateViewHolder(val binding: SimpleRootBinding) : RecyclerView.ViewHolder(binding.rootLayout)
