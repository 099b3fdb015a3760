// Stand-in for a Lottie internal: the drawable's own update listener sets its composition layer's
// progress from its animator; both fields are private in the served Lottie, so this reads them.
package com.airbnb.lottie;

import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.utils.LottieValueAnimator;
import java.lang.reflect.Field;

public final class LottieDrawableAccess {
    private LottieDrawableAccess() {
    }

    /** Sets the composition layer (if built) to the animator's current absolute progress. */
    public static void setLayerProgress(LottieDrawable drawable) {
        try {
            Field layer = LottieDrawable.class.getDeclaredField("compositionLayer");
            Field animator = LottieDrawable.class.getDeclaredField("animator");
            layer.setAccessible(true);
            animator.setAccessible(true);
            CompositionLayer compositionLayer = (CompositionLayer) layer.get(drawable);
            if (compositionLayer != null) {
                compositionLayer.setProgress(((LottieValueAnimator) animator.get(drawable)).getAnimatedValueAbsolute());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
