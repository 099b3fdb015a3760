/*
 * A view whose height follows the top status-bar inset. The insets listener stores the inset
 * height and requests a new layout when it changes, and onMeasure reports that stored height.
 */
package com.base.subscribe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A spacer as tall as the status bar. */
class StatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var statusBarHeight = 0

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Relayout happens only on an actual change, so repeated inset dispatches with the
            // same value cost nothing.
            if (top != statusBarHeight) {
                statusBarHeight = top
                requestLayout()
            }
            insets
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores the parent's spec; it stays 0 until insets arrive.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), statusBarHeight)
    }
}
