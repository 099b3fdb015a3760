/*
 * An ImageSpan that sizes a line to fit the image and draws the image centred vertically. getSize
 * moves the line's metrics to be centred on the font's middle, and draw centres the drawable
 * between the top and bottom of the line.
 */
package com.base.subscribe.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image span centred on the text line. */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    init {
        // A drawable without bounds is given its intrinsic size; otherwise it would measure and
        // draw as zero.
        if (drawable.bounds.isEmpty) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            // Example: ascent -40 and descent 10 give a font height of 50 and a centre of -15. A
            // 20 px image then sets ascent and top to -25 and descent and bottom to -5.
            val center = fontFm.ascent + fontHeight / 2
            fm.ascent = center - rect.height() / 2
            fm.top = fm.ascent
            fm.bottom = center + rect.height() / 2
            fm.descent = fm.bottom
        }
        // The width the span takes is the drawable's right edge.
        return rect.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        // Example: top 0, bottom 60 and an image 20 tall give a translation of 20, which leaves 20
        // px free above and below.
        val transY = (bottom - top - d.bounds.height()) / 2 + top
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
