/*
 * Groups the views of a product item row under a LinearLayout root: two icons, title, subtitle and
 * price texts, an image in its container, a badge and a divider. Unlike the bindings that have
 * bind and inflate, it is built by a caller passing each view to the public constructor, which
 * stores them as given.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemProductImageBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView priceText;

    public final ShapeableImageView productImage;

    public final ConstraintLayout imageContainer;

    public final AppCompatTextView badgeText;

    public final View divider;

    /**
     * No argument is checked, so a null view is stored in its field unchanged.
     */
    public ItemProductImageBinding(
            LinearLayout rootView,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView priceText,
            ShapeableImageView productImage,
            ConstraintLayout imageContainer,
            AppCompatTextView badgeText,
            View divider) {
        this.root = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.productImage = productImage;
        this.imageContainer = imageContainer;
        this.badgeText = badgeText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
