package app.subscribe.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.base.subscribe.SubInitManager

// Holds a divider drawable and its sizes; type 1 swaps inset and stroke compared to the other types.
// Without a themed drawable it falls back to plain white.
class ThemeDrawableHolder(context: Context, val type: Int) {
    var background: Drawable
    var insetPx: Int
    var strokePx: Int

    init {
        // Type 1 uses an inset of 1 dp and a stroke of 1 px; the other types swap these two
        // values.
        if (type == 1) {
            insetPx = DisplayUtils.dpToPx(1)
            strokePx = 1
            val ta = context.obtainStyledAttributes(GridDividerDecoration.ATTRS)
            // When the theme attribute has no drawable, plain white from the application context
            // is used.
            background = ta.getDrawable(0) ?: ColorDrawable(SubInitManager.appContext.getColor(android.R.color.white))
            ta.recycle()
        } else {
            insetPx = 1
            strokePx = DisplayUtils.dpToPx(1)
            val ta = context.obtainStyledAttributes(FullScreenAdManager.ATTRS)
            background = ta.getDrawable(0) ?: ColorDrawable(SubInitManager.appContext.getColor(android.R.color.white))
        }
    }

    /**
     * color is a color resource id, resolved through the application context, not a packed color
     * value.
     */
    fun setColor(color: Int) {
        val resolved = SubInitManager.appContext.getColor(color)
        background = ColorDrawable(resolved)
    }
}
