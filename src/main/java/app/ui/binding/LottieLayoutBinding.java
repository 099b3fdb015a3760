/*
 * Wraps the popup_read_hint layout: inflate creates it with no parent and pairs the root
 * ConstraintLayout with its animation view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valrarex.input.R;

public final class LottieLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    public LottieLayoutBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LottieAnimationView animationView,
                                int tag) {
        this.rootLayout = rootView;
        this.animationView = animationView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** popup_read_hint, the click-reading hint of ReadHintPopup. */
    @NonNull
    public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent LayoutInflater has no container to build layout params from, so the
        // XML root's layout_width and layout_height are not applied; the cast requires the layout
        // root to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.popup_read_hint, null, false);
        // animation_view is found without a check, so an absent id leaves animationView null.
        return new LottieLayoutBinding(root, root.findViewById(R.id.animation_view), 0);
    }
}
