package app.keyboard.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CandidatesBarBinding

/**
 * Spacing of the keyboard's candidate row; the last candidate keeps clear of the clear / show-more
 * button while that button is shown.
 */
class CandidateItemDecoration(context: Context, private val binding: CandidatesBarBinding) : RecyclerView.ItemDecoration() {
    private val space = (context.resources.displayMetrics.density * 8).toInt()

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(child)
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        val end = if (last && binding.clearOrShowMore.visibility == View.VISIBLE) binding.clearOrShowMore.width + space else space
        outRect.set(space, 0, end, 0)
    }
}
