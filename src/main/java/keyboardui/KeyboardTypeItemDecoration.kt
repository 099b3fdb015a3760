/*
 * Gives every cell of the keyboard type grid the same inset on all four sides.
 */
package keyboardui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvovio.ime.ui.widget.KeyboardTypeSelectView

/** Spaces the keyboard type cells of the selector grid evenly. */
class KeyboardTypeItemDecoration(private val view: KeyboardTypeSelectView) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 4 dp to pixels and truncates the result, e.g. a density of 2.75 gives 11 px, so
        // neighbouring cells end up 22 px apart.
        val space = (view.resources.displayMetrics.density * 4).toInt()
        outRect.set(space, space, space, space)
    }
}
