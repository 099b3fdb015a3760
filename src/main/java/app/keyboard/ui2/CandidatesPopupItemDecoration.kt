/*
 * Gives every popup candidate 4 dp on each side, so neighbours sit 8 dp apart and each end of the
 * row gets 4 dp.
 */
package app.keyboard.ui2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView

/** Even horizontal spacing between the candidates of a key's long-press popup. */
class CandidatesPopupItemDecoration(context: Context, private val view: CandidatesView) : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, and toInt truncates: a density of 2.625 gives 10.5, kept as 10 px.
     */
    private val space = (context.resources.displayMetrics.density * 4).toInt()

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, 0, space, 0)
    }
}
