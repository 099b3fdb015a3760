/*
 * Holds the banner row; tapping its root view invokes the owning adapter's contentProvider and
 * throws away whatever that returns.
 */
package app.paging

import androidx.recyclerview.widget.RecyclerView
import ui.binding.SimpleRootBinding

class BannerViewHolder(
    adapter: BannerAdapter,
    binding: SimpleRootBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        private const val defaultValue = 0
    }

    init {
        itemView.setOnClickListener{
            adapter.contentProvider.invoke()
        }
    }
}
