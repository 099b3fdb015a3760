package subscribe.renewal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the renewal page's banner images: a margin after every image but the last. */
class RenewalItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val space = recyclerView.resources.getDimensionPixelOffset(R.dimen.margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.right = if (position in 0 until last) space else 0
    }
}
