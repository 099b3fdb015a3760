package app.keyboard.ui2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * 组合多个 TouchDelegate，按顺序分发触摸事件，任一处理即返回
 */
class TouchDelegateGroup(view: View) : TouchDelegate(Rect(), view) {
    val delegates = mutableListOf<TouchDelegate>()

    /**
     * Routes touches in [view]'s hit rectangle, moved in by the given insets (negative widens it),
     * to [view].
     */
    fun setTarget(view: View, top: Int, left: Int, right: Int, bottom: Int) {
        val bounds = Rect()
        view.getHitRect(bounds)
        bounds.set(bounds.left + left, bounds.top + top, bounds.right - right, bounds.bottom - bottom)
        delegates.add(TouchDelegate(bounds, view))
    }

    /**
     * Delegates are tried in list order, and the first one that consumes the event stops the rest.
     * An empty list consumes nothing.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        delegates.forEach {
            if (it.onTouchEvent(event)) {
                return true
            }
        }
        return false
    }
}
