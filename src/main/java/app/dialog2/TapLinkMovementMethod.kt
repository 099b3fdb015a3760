/*
 * A link movement method that ignores a finger lift below the bottom edge of the TextView, so
 * releasing there does not trigger a link; all other events go to LinkMovementMethod. Both mode
 * branches behave the same.
 */
package app.dialog2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class TapLinkMovementMethod(private val mode: Int) : LinkMovementMethod() {

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable?,
        event: MotionEvent
    ): Boolean {
        return when (mode) {
            0 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    // Example: with a widget height of 120 px, ACTION_UP at y = 150 returns false
                    // without a click, while y = 100 passes to super. Only the lower edge is
                    // checked.
                    if (event.y.toInt() > widget.height) {
                        // Returning false reports the event as not handled.
                        false
                    } else {
                        super.onTouchEvent(widget, buffer, event)
                    }
                } else {
                    super.onTouchEvent(widget, buffer, event)
                }
            }
            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.y.toInt() > widget.height) {
                        false
                    } else {
                        super.onTouchEvent(widget, buffer, event)
                    }
                } else {
                    super.onTouchEvent(widget, buffer, event)
                }
            }
        }
    }
}
