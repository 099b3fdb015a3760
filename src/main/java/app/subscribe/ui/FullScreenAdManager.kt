/*
 * Draws a divider after each child of a linear list: getItemOffsets reserves dividerSize pixels at
 * an item's bottom (vertical) or right edge (otherwise), and onDraw paints the holder's drawable
 * into that strip. Both use the same three fields, and both skip all work when the drawable is
 * null.
 */
package app.subscribe.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 线性列表的分割线: a gap of strokePx after each item, across (1) or along (0) the list. */
class FullScreenAdManager(holder: ThemeDrawableHolder) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = holder.background
    private val dividerSize = holder.strokePx
    private val orientation = holder.insetPx
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) return
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, dividerSize) else outRect.set(0, 0, dividerSize, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            // These bounds include the offset reserved above, so with dividerSize 2 and a
            // decorated bottom at 100 the divider covers 98 to 100.
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds)
            if (orientation == RecyclerView.VERTICAL) {
                divider.setBounds(bounds.left, bounds.bottom - dividerSize, bounds.right, bounds.bottom)
            } else {
                divider.setBounds(bounds.right - dividerSize, bounds.top, bounds.right, bounds.bottom)
            }
            divider.draw(canvas)
        }
    }

    companion object {
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
