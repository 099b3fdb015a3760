package app.keyboard.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView

/**
 * ItemDecoration for GridCandidatesView that adds horizontal and vertical spacing between candidate items.
 *
 * This decoration hard-codes assumptions that there are 4 columns.
 * We also assume that only the first row has no space above the item.
 *
 * @property view The GridCandidatesView the decoration is applied to.
 */
class GridItemDecoration(view: GridCandidatesView) : RecyclerView.ItemDecoration() {
    /**
     * The spacing (in pixels) to apply between items on all sides,
     * except on the top of the first row.
     */
    val spacing = view.context.resources.getDimensionPixelOffset(R.dimen.grid_candidates_spacing)

    /**
     * Set of indices of the first row in the grid.
     * This is initialized on the first call to getItemOffsets and reused afterwards.
     */
    val firstRowPositions = ArrayList<Int>()

    /**
     * Called by RecyclerView to determine the offsets for each item.
     * Applies uniform spacing around each item, except for the first row (no top spacing).
     *
     * @param outRect The Rect to receive the output of the offsets.
     * @param view The child view for which to calculate the decoration.
     * @param parent The RecyclerView to which the decoration is applied.
     * @param state The current state of RecyclerView's internal state.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Lazily initialize list of first row indices
        if (firstRowPositions.isEmpty()) {
            // The set is filled once and never cleared, so later changes to span sizes keep the
            // first-row positions from the first call.
            val recyclerView = parent
            // The RecyclerView must use a GridLayoutManager; any other layout manager throws here.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val spanSizeLookup = layoutManager.spanSizeLookup
            var spanCount = 0

            // Collect positions until the 4 spans of the first row are filled
            for (i in 0..3) {
                // At most positions 0 to 3 are scanned, since a row is taken to hold 4 spans. For
                // example, span sizes 2,1,1 give positions 0,1,2.
                firstRowPositions.add(i)
                spanCount += spanSizeLookup.getSpanSize(i)
                // A wide item can push the total past 4; the row still ends at that item.
                if (spanCount >= 4) {
                    break
                }
            }
        }

        // Skip top spacing for items in the first row
        if (!firstRowPositions.contains(parent.getChildAdapterPosition(view))) {
            // Not in the first row -> add space on top
            outRect[spacing / 2, spacing, spacing / 2] = 0;
        } else {
            // In the first row -> only add horizontal space
            outRect[spacing / 2, 0, spacing / 2] = 0;
        }
    }
}
