/*
 * A clickable text span that forwards taps to an optional callback and recolors its text when a
 * color is given. Every value of mode takes the same path, so mode does not change behavior.
 */
package app.dialog2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorClickableSpan(
    private val callback: ((View) -> Unit)?,
    private val color: Int?,
    private val mode: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (mode) {
            0 -> callback?.invoke(widget)
            1 -> callback?.invoke(widget)
            2 -> callback?.invoke(widget)
            3 -> callback?.invoke(widget)
            else -> callback?.invoke(widget)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so no underline or link color is applied; with a null color the
        // text keeps the paint's current color.
        when (mode) {
            0 -> if (color != null) ds.color = color
            1 -> if (color != null) ds.color = color
            2 -> if (color != null) ds.color = color
            3 -> if (color != null) ds.color = color
            else -> if (color != null) ds.color = color
        }
    }
}
