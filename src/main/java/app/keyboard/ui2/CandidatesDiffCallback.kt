package app.keyboard.ui2

import androidx.recyclerview.widget.DiffUtil
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView

/**
 * DiffUtil callback for comparing two lists of candidate items.
 * Used internally for efficient updates of the candidate list in the RecyclerView.
 *
 * @param view The CandidatesView instance containing current candidate and selection state.
 * @param newList The new list of elements to be compared with the existing list.
 */
class CandidatesDiffCallback(val view: CandidatesView, val newList: List<Any?>) :
    DiffUtil.Callback() {

    /**
     * Returns the size of the new list.
     */
    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Returns the size of the old list.
     */
    override fun getOldListSize(): Int {
        // The old list is whatever the view holds now, so the diff must be computed before
        // currentCandidates is replaced by newList.
        return view.currentCandidates.size
    }

    /**
     * Checks whether the item at the given position in the old and new lists represents the same object.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Check if the item is currently selected in old and new lists
        val isOldItemSelected = oldItemPosition == view.currentSelectPosition
        // Both flags test the same currentSelectPosition. With selection at 0, an equal candidate
        // moving from 0 to 1 counts as a different item, so its highlight is rebound.
        val isNewItemSelected = newItemPosition == view.currentSelectPosition

        // Items are the same if the candidate equals and the selection state is the same
        return view.currentCandidates[oldItemPosition] == newList[newItemPosition] && isOldItemSelected == isNewItemSelected
    }

    /**
     * Checks whether the visual representation of the item at the given positions is the same.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Check if the item is currently selected in old and new lists
        val isOldItemSelected = oldItemPosition == view.currentSelectPosition
        // This uses the same test as areItemsTheSame, so any pair DiffUtil matches is also treated
        // as unchanged.
        val isNewItemSelected = newItemPosition == view.currentSelectPosition

        // Contents are the same if the candidate equals and the selection state is the same
        return view.currentCandidates[oldItemPosition] == newList[newItemPosition] && isOldItemSelected == isNewItemSelected
    }
}
