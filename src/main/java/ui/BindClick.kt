package ui

import android.view.View
import app.core2.ThrottledClickListener

/** A click listener that ignores repeat taps within half a second. */
fun View.bindClick(block: (View?) -> Unit) {
    setOnClickListener(ThrottledClickListener(500L, block))
}
