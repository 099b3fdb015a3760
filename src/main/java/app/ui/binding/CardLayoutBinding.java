/*
 * One binding class serves several card-style layouts: three constructors map different view sets
 * onto the same six fields and record a variant number, and getRoot uses that number to decide
 * whether the root is rootLayout or the CardView held in primaryView. inflate builds the theme row
 * through the first constructor, giving variant 5, so its root is the card; bind wraps the logout
 * layout through the third constructor with variant 3, so its root is the ConstraintLayout. Field
 * names do not describe the views the same way across variants, so callers need to know which
 * variant they hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

public final class CardLayoutBinding implements ViewBinding {

    // Selects which of the held views is the layout root.
    public final int variant;

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final View iconView;

    @NonNull public final View primaryView;

    @NonNull public final View secondaryView;

    @NonNull public final View tertiaryView;

    @NonNull public final View footerView;

    /**
     * Fixes variant at 5; primaryView is the CardView that getRoot returns for that variant, while
     * root is stored in rootLayout even though it sits inside the card.
     */
    public CardLayoutBinding(@NonNull CardView primaryView,
                              @NonNull ConstraintLayout root,
                              @NonNull TextView footerView,
                              @NonNull CardView iconView,
                              @NonNull ImageView tertiaryView,
                              @NonNull TextView secondaryView) {
        this.variant = 5;
        this.primaryView = primaryView;
        this.rootLayout = root;
        this.footerView = footerView;
        this.iconView = iconView;
        this.tertiaryView = tertiaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Arguments land in fields under different names: textView goes to iconView, arrowView to
     * secondaryView, labelView to tertiaryView, exampleView to footerView and titleView to
     * primaryView; variant is whatever tag the caller gives.
     */
    public CardLayoutBinding(@NonNull ConstraintLayout root,
                              @NonNull View titleView,
                              @NonNull ImageView labelView,
                              @NonNull View exampleView,
                              @NonNull TextView textView,
                              @NonNull View arrowView,
                              int tag) {
        this.variant = tag;
        iconView = textView;
        secondaryView = arrowView;
        rootLayout = root;
        primaryView = titleView;
        this.tertiaryView = labelView;
        this.footerView = exampleView;
    }

    /**
     * Stores icView as tertiaryView, voiceView as primaryView, icCollapse as footerView,
     * viewCollapse as iconView and msView as secondaryView, with variant taken from tag.
     */
    public CardLayoutBinding(@NonNull ConstraintLayout root,
                              @NonNull View icView,
                              @NonNull View voiceView,
                              @NonNull View icCollapse,
                              @NonNull View viewCollapse,
                              @NonNull View msView,
                              int tag) {
        this.variant = tag;
        this.tertiaryView = icView;
        this.primaryView = voiceView;
        this.rootLayout = root;
        this.footerView = icCollapse;
        this.iconView = viewCollapse;
        this.secondaryView = msView;
    }

    /**
     * layout_logout (the logout confirmation): iconView the close icon, primaryView cancel,
     * secondaryView confirm, tertiaryView and footerView the question.
     */
    @NonNull
    public static CardLayoutBinding bind(@NonNull View view) {
        // Every argument is cast to View, which rules out the second constructor whose third
        // parameter is an ImageView, so this call resolves to the third one: c1 fills tertiaryView
        // and footerView, cancel primaryView, icon iconView, confirm secondaryView, and variant is
        // 3.
        return new CardLayoutBinding((ConstraintLayout) view, (View) view.findViewById(R.id.layout_logout_c1),
                (View) view.findViewById(R.id.layout_logout_cancel), (View) view.findViewById(R.id.layout_logout_c1),
                (View) view.findViewById(R.id.layout_logout_icon), (View) view.findViewById(R.id.layout_logout_confirm), 3);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Variants 0 to 4 and any unlisted value return rootLayout; only variant 5 returns
        // primaryView cast to CardView, which throws ClassCastException if primaryView holds
        // another view type.
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4: return getRootLayout();
            case 5: return (CardView) primaryView;
            default: return getRootLayout();
        }
    }

    /**
     * A keyboard theme row (item_home_theme), variant 5: the card, its layout, the theme name, the
     * thumbnail's card and image, and the use button.
     */
    @NonNull
    public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root of item_home_theme must be a CardView for the cast below; the six-argument call
        // picks the first constructor, so variant is 5 and getRoot returns this card, while
        // theme_layout becomes rootLayout.
        View root = inflater.inflate(com.valrarex.input.R.layout.item_home_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CardLayoutBinding((CardView) root,
                root.findViewById(com.valrarex.input.R.id.theme_layout),
                root.findViewById(com.valrarex.input.R.id.theme_name),
                root.findViewById(com.valrarex.input.R.id.theme_image_card),
                root.findViewById(com.valrarex.input.R.id.theme_image),
                root.findViewById(com.valrarex.input.R.id.theme_use));
    }

}
