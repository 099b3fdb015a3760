package app.keyboard.ui2

import androidx.recyclerview.widget.DiffUtil
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView

/**
 * DiffUtil callback for comparing two lists of candidate items.
 * Used internally for efficient updates of the candidate list in the RecyclerView.
 *
 * @param gridCandidatesView The GridCandidatesView instance containing the current candidates.
 * @param newList The new list of elements to be compared with the existing list.
 */
class GridCandidatesDiffCallback(val gridCandidatesView: GridCandidatesView, val newList: List<Any?>) : DiffUtil.Callback() {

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
        // The old list is the one the view still holds, so the diff must run before
        // currentCandidates is replaced. Identity and content use the same equality, so matched
        // items are never reported as changed.
        return gridCandidatesView.currentCandidates.size
    }

    /**
     * Checks whether the item at the given position in the old and new lists represents the same object.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are the same if the candidates are equal
        return gridCandidatesView.currentCandidates[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Checks whether the visual representation of the item at the given positions is the same.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents are the same if the candidates are the same
        return gridCandidatesView.currentCandidates[oldItemPosition] == newList[newItemPosition]
    }
}
