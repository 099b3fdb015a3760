/*
 * Paging footer adapter that shows one end-of-list row once no more pages can be appended, and
 * nothing while loading or on error. The row is inflated from a footer layout, wrapped in a
 * binding and given a bottom padding on each bind.
 */
package chat.quaronix.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.valrarex.input.R
import ui.binding.SimpleRootBinding

class LoadStateFooterAdapter : LoadStateAdapter<LoadStateViewHolder>() {
    /**
     * Read only in onBindViewHolder, so a new value shows on the next bind.
     */
    var padding = 0

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // Loading and Error states return false, which hides the footer.
        return loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.binding.root.setPadding(0, 0, 0, padding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // footer layout resource
        val rootView = inflater.inflate(R.layout.item_load_state_footer, parent, false)
        val binding = SimpleRootBinding(rootView as ConstraintLayout, 0)

        return LoadStateViewHolder(binding)
    }
}
