/*
 * Routes ValueAnimator frames to one of several targets, chosen by the kind code fixed at
 * construction: 0 drives a LottieDrawable, 1 a FloatAnimatedView, 2 and 3 pass the animator to
 * Material helpers, and any other value pulses a BreathingButton's view. The target is cast on
 * every frame, so a target whose type does not match its kind throws ClassCastException at the
 * first update.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieDrawableAccess
import app.view.FloatAnimatedView
import app.widget.BreathingButton
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils

class AnimatorUpdateDispatcher(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val drawable = target as LottieDrawable
                // A null asyncUpdates counts as AUTOMATIC, so only an explicit ENABLED takes the
                // invalidate-only path; every other setting sets layer progress during this frame.
                if ((drawable.asyncUpdates ?: AsyncUpdates.AUTOMATIC) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    LottieDrawableAccess.setLayerProgress(drawable)
                }
            }

            1 -> {
                val element = target as FloatAnimatedView
                element.animatedFloat = animator.animatedValue as Float?
                element.invalidate(element.invalidRect)
            }

            2 -> {
                MaterialMainContainerBackHelper.a(
                    target as ClippableRoundedCornerLayout,
                    animator
                )
            }

            3 -> {
                DrawerLayoutUtils.a(target as DrawerLayout, animator)
            }

            else -> {
                val wrapper = target as BreathingButton
                val value = animator.animatedValue as Float
                // Values from 0 to 4 make two shrinking pulses: up to 1.1 and back over 0..2, then
                // up to 1.05 and back over 2..4. At 2.5 the scale is 1 + 0.5 × 0.05 = 1.025.
                // Values at or below 0 or above 4 leave the scale as it was.
                if (value > 0f && value <= 1f) {
                    val scale = value * 0.1f + 1f
                    wrapper.view.scaleX = scale
                    wrapper.view.scaleY = scale
                } else if (value > 1f && value <= 2f) {
                    val scale = 1.1f - (value - 1f) * 0.1f
                    wrapper.view.scaleX = scale
                    wrapper.view.scaleY = scale
                } else if (value > 2f && value <= 3f) {
                    val scale = 1f + (value - 2f) * 0.05f
                    wrapper.view.scaleX = scale
                    wrapper.view.scaleY = scale
                } else if (value > 3f && value <= 4f) {
                    val scale = 1.05f - (value - 3f) * 0.05f
                    wrapper.view.scaleX = scale
                    wrapper.view.scaleY = scale
                }
            }
        }
    }
}
