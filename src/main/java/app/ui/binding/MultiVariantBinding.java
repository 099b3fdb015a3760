/*
 * One binding class for three view shapes, chosen by constructor: a ConstraintLayout root with a
 * caller-chosen variant, a FrameLayout voice popup fixed at variant 2, and a CardView item fixed
 * at variant 7. getRoot reads variant to decide whether the root is container, cast to
 * ConstraintLayout or FrameLayout, or the CardView stored in titleView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jaygoo.widget.wlv.WaveLineView;

public final class MultiVariantBinding implements ViewBinding {

    // Selects which of the held views is the layout root.
    public final int variant;

    @NonNull public final ViewGroup container;

    @NonNull public final View titleView;

    @NonNull public final View waveView;

    public MultiVariantBinding(@NonNull ConstraintLayout root,
                                @NonNull View titleView,
                                @NonNull View waveView,
                                int tag) {
        this.variant = tag;
        this.container = root;
        this.titleView = titleView;
        this.waveView = waveView;
    }

    /**
     * waveView receives the WaveLineView and titleView the text view, which getTextView casts
     * back.
     */
    public MultiVariantBinding(@NonNull FrameLayout root,
                                @NonNull WaveLineView voiceLineView,
                                @NonNull TextView voiceText) {
        this.variant = 2;
        this.container = root;
        this.waveView = voiceLineView;
        this.titleView = voiceText;
    }

    /**
     * Here titleView is the card and container a ConstraintLayout inside it; getRoot's default
     * branch returns the card for variant 7.
     */
    public MultiVariantBinding(@NonNull CardView cardView,
                                @NonNull ImageView typeSelectIcon,
                                @NonNull ConstraintLayout container) {
        this.variant = 7;
        this.titleView = cardView;
        this.waveView = typeSelectIcon;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getContainerLayout() {
        // Every branch performs the same cast, so for variant 2, whose container is a FrameLayout,
        // this throws ClassCastException.
        switch (variant) {
            case 0: return (ConstraintLayout) container;
            case 1: return (ConstraintLayout) container;
            case 3: return (ConstraintLayout) container;
            case 4: return (ConstraintLayout) container;
            case 5: return (ConstraintLayout) container;
            default: return (ConstraintLayout) container;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        // Variants 0, 1 and 3 to 6 go through getContainerLayout and 2 returns the FrameLayout; 7
        // and any other value, such as a tag of 8 from the first constructor, return titleView
        // cast to CardView, which throws unless titleView is a card.
        switch (variant) {
            case 0: return getContainerLayout();
            case 1: return getContainerLayout();
            case 2: return (FrameLayout) container;
            case 3: return getContainerLayout();
            case 4: return getContainerLayout();
            case 5: return getContainerLayout();
            case 6: return getContainerLayout();
            default: return (CardView) titleView;
        }
    }

    // Variant 2 (the voice popup): its text view.
    @NonNull
    public TextView getTextView() {
        // Throws ClassCastException for variant 7, where titleView is a CardView.
        return (TextView) titleView;
    }
}
