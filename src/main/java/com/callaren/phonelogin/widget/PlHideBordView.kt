/*
 * On each touch-down it checks whether the focused EditText's on-screen rectangle holds the touch
 * point; if not, it hides the soft keyboard and clears that input's focus.
 */
package com.callaren.phonelogin.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout

/** Root of the phone page: a tap outside the focused input hides the soft keyboard. */
class PlHideBordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focused = findFocus()
            if (focused is EditText) {
                val rect = Rect()
                focused.getGlobalVisibleRect(rect)
                // The visible rect and rawX/rawY are both in screen coordinates, so they compare
                // directly: a tap at raw y 900 under an input spanning y 200 to 300 falls outside.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(focused.windowToken, 0)
                    focused.clearFocus()
                }
            }
        }
        // The event is passed on in every case, so the touched view still gets its tap.
        return super.dispatchTouchEvent(ev)
    }
}
