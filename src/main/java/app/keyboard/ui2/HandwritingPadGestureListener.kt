package app.keyboard.ui2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.lanvovio.ime.ui.widget.keyboard.HandwritingPad

/**
 * A custom GestureDetector.SimpleOnGestureListener that handles single tap events
 * to determine whether to dismiss the handwriting pad.
 *
 * @param padView The HandwritingPad instance associated with the gesture listener.
 */
class HandwritingPadGestureListener(val padView: HandwritingPad) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Called when a single tap with lift is detected.
     *
     * If dismissing on click is enabled, this clears the current writing path and hides the pad.
     *
     * @param e The motion event that occurred during the tap.
     * @return true if the tap is handled and should be dismissed; false otherwise.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // When dismissing is off, returning false leaves the tap unconsumed for other handlers.
        if (padView.shouldDismissOnClick) {
            // The stroke is cleared before hiding, so the pad starts empty when it is shown again.
            padView.path.reset()
            padView.visibility = View.GONE
            return true
        }
        return false
    }
}
