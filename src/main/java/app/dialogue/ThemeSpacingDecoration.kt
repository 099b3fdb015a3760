package app.dialogue

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the theme list's rows by the fragment's spacing, on both sides and below each row. */
class ThemeSpacingDecoration(private val fragment: HomeThemeFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(fragment.spacing, 0, fragment.spacing, fragment.spacing)
    }
}
