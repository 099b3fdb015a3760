/*
 * When run, sets the view's layout height for mode 0, or its width otherwise, to size truncated to
 * an int; without layout params nothing changes.
 */
package app.skin2

import android.view.View

class ViewSizeRunnable(val view: View, val size: Float, val mode: Int) : Runnable {

    override fun run() {
        when(mode){
            0 -> {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = size.toInt()
                    // Reassigning the params makes the view lay out again with the new size.
                    view.layoutParams = layoutParams
                }
            }
            else -> {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = size.toInt()
                    view.layoutParams = layoutParams
                }
            }
        }
    }
}
