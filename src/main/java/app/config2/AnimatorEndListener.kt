/*
 * Invokes owner only when an animation ends and discards its result. Animator also calls end after
 * cancel, so a cancel triggers owner too.
 */
package app.config2

import android.animation.Animator

internal class AnimatorEndListener(
    private val owner: () -> Any?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        owner()
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
