package app.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one product list row. Every field is fixed once the binding is constructed.
 */
public final class ItemProductBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconImage;

    public final AppCompatCheckBox checkBox;

    public final FrameLayout imageContainer;

    public final AppCompatImageView tagImage;

    public final AppCompatTextView priceText;

    public final View selectedMask;

    /**
     * Arguments are matched by position. Swapping the two AppCompatImageView or the two
     * AppCompatTextView arguments still compiles but binds views to the wrong fields.
     */
    public ItemProductBinding(
            ConstraintLayout rootView,
            AppCompatTextView titleText,
            AppCompatImageView iconImage,
            AppCompatCheckBox checkBox,
            FrameLayout imageContainer,
            AppCompatImageView tagImage,
            AppCompatTextView priceText,
            View selectedMask) {
        this.root = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.imageContainer = imageContainer;
        this.tagImage = tagImage;
        this.priceText = priceText;
        this.selectedMask = selectedMask;
    }

    @Override
    public final View getRoot() {
        // Returns the rootView given at construction.
        return root;
    }

}
