// Stand-in for Dimezis' BlurView (eightbitlab.com.blurview, a JitPack-only library, not served):
// a frame that blurs the content it covers. Here the covered view itself is blurred with the
// platform's RenderEffect (API 31+); older platforms leave it sharp.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private View target;
    private float radius;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blurs rootView, the content under this view; the radius is set on the returned facade. */
    public BlurView setupWith(View rootView) {
        target = rootView;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.radius = radius;
        return setBlurEnabled(true);
    }

    /** Turns the blur off, or back on at the last radius. */
    public BlurView setBlurEnabled(boolean enabled) {
        if (target != null && Build.VERSION.SDK_INT >= 31) {
            target.setRenderEffect(enabled && radius > 0 ? RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) : null);
        }
        return this;
    }
}
