/*
 * Row holder for ResultAdapter: keeps the binding and, on creation, puts a ClickDispatcher built
 * with 12, the adapter and this holder on the row's container.
 */
package calculator

import app.ui.binding.MultiVariantBinding
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.helper.ClickDispatcher

class TextViewHolder(
    adapter: ResultAdapter, val binding: MultiVariantBinding
) : RecyclerView.ViewHolder(binding.containerLayout) {

    init {
        binding.containerLayout.setOnClickListener(ClickDispatcher(12, adapter, this))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
