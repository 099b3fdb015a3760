// Stand-in for Material's back-animation helper (newer than the served Material 1.9.0): its
// corner-radius update listener, as an R8 build merged it.
package com.google.android.material.motion;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class MaterialMainContainerBackHelper {
    private MaterialMainContainerBackHelper() {
    }

    /** Rounds the layout's corners by the animator's current value, clipped to its own bounds. */
    public static void a(ClippableRoundedCornerLayout layout, ValueAnimator animator) {
        layout.updateClipBoundsAndCornerRadius(new Rect(0, 0, layout.getWidth(), layout.getHeight()),
                (Float) animator.getAnimatedValue());
    }
}
