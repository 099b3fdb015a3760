/*
 * Drives a ProgressBar from a ValueAnimator, moving it from startProgress up to 100 as the
 * animation runs; type picks where the bar is found on target.
 */
package app.subscribe.ui;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import com.bumptech.glide.l_2;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // 0 时 target 为 ProgressState,其他为 l_2
    public final int type;
    public final Object target;
    public final int startProgress;

    public ProgressAnimatorListener(int startProgress, int type, Object target) {
        this.type = type;
        this.target = target;
        this.startProgress = startProgress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                int i = this.startProgress;
                ProgressState progressState = (ProgressState) this.target;
                // Calling getClass throws NullPointerException at once if target is null.
                progressState.getClass();
                // Progress is startProgress plus that fraction of the remaining distance,
                // truncated: with a start of 40 and a fraction of 0.5 it is 40 + 30 = 70, and a
                // fraction of 1 gives 100.
                progressState.progressBar.setProgress((int) ((valueAnimator.getAnimatedFraction() * (100 - i)) + i));
                return;
            default:
                int i2 = this.startProgress;
                l_2 holder = (l_2) this.target;
                holder.getClass();
                float animatedFraction = valueAnimator.getAnimatedFraction();
                ((ProgressBar) holder.b).setProgress((int) ((animatedFraction * (100 - i2)) + i2));
                return;
        }
    }
}
