package app.keyboard.ui2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import com.base.subscribe.helper.ClickDispatcher
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView

/**
 * A ViewHolder for candidate items in the grid candidates panel.
 * Binds a candidate word to its corresponding view.
 *
 * @param binding The [SingleTextBinding] instance corresponding to the candidate item view.
 */
class GridCandidateViewHolder(gridCandidatesView: GridCandidatesView, val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener is attached once when the holder is created, so it is not replaced on each
        // bind.
        val listener = ClickDispatcher(15, gridCandidatesView, this)
        binding.messageText.setOnClickListener(listener)
    }
}
