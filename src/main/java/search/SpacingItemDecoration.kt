package search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: edgeMargin above the first row, itemMargin between rows and
 * horizontalMargin on both sides of every row.
 */
class SpacingItemDecoration(
    private val edgeMargin: Int,
    private val itemMargin: Int,
    private val horizontalMargin: Int
) : RecyclerView.ItemDecoration() {

    constructor(itemMargin: Int, horizontalMargin: Int) : this(0, itemMargin, horizontalMargin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
        outRect.top = if (position == 0) edgeMargin else itemMargin
    }
}
