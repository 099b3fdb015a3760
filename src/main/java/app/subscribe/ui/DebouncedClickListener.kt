/*
 * Ignores a click that arrives within 500 ms of the last accepted one. The accepted time is kept
 * in each view's own tag.
 */
package app.subscribe.ui

import android.os.SystemClock
import android.view.View
import com.base.subscribe.R

class DebouncedClickListener(val block: (View) -> Unit) : View.OnClickListener {
    val delayMillis: Long = 500L

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.uptimeMillis()

        val lastClickTime = v.getTag(R.id.sub_click_timestamp) as? Long ?: 0L
        // Rejected clicks do not update the tag. With clicks at 1000, 1400 and 1501, the second is
        // dropped and the third passes.
        if (currentClickTime - lastClickTime > delayMillis) {
            v.setTag(R.id.sub_click_timestamp, currentClickTime)
            block(v)
        }
    }
}
