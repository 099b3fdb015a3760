package chatui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps around the style grid's cells of the landscape panel. */
class LandscapeItemDecoration(host: View) : RecyclerView.ItemDecoration() {
    private val gap = (host.resources.displayMetrics.density * 6).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }
}
