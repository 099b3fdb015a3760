// Stand-in for Material's drawer helper (newer than the served Material 1.9.0): its scrim update
// listener, as an R8 build merged it.
package com.google.android.material.navigation;

import android.animation.ValueAnimator;
import android.graphics.Color;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerLayoutUtils {
    /** DrawerLayout's default scrim, 0x99000000. */
    private static final int SCRIM_COLOR = 0x99000000;

    private DrawerLayoutUtils() {
    }

    /** Fades the drawer's scrim out as the animation runs. */
    public static void a(DrawerLayout drawerLayout, ValueAnimator animator) {
        int alpha = Math.round(Color.alpha(SCRIM_COLOR) * (1f - animator.getAnimatedFraction()));
        drawerLayout.setScrimColor(ColorUtils.setAlphaComponent(SCRIM_COLOR, alpha));
    }
}
