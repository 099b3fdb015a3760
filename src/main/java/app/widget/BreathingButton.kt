package app.widget

import android.animation.ValueAnimator
import android.view.View
import app.animation.AnimatorUpdateDispatcher

/**
 * Makes a button "breathe": a looping animation of values 0..4 that AnimatorUpdateDispatcher turns
 * into two pulses of the view's scale. The host starts it on resume and cancels it on pause.
 */
class BreathingButton(val view: View) {
    var animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 4f).apply {
        duration = 2000L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(AnimatorUpdateDispatcher(this@BreathingButton, 4))
    }
}
