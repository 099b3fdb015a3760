/*
 * Groups the views of a product banner under a ConstraintLayout root: a back icon, a banner image,
 * left, right and dot icons, an indicator RadioGroup, title and subtitle texts and a ViewPager2.
 * Each field is final and set only by the public constructor, from views the caller has already
 * inflated.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductBannerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView backIcon;

    public final ShapeableImageView bannerImage;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatImageView dotIcon;

    public final RadioGroup indicatorGroup;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final ViewPager2 bannerPager;

    /**
     * Arguments are stored without checks; several share AppCompatImageView, so the caller's order
     * decides which view each field holds.
     */
    public ProductBannerBinding(
            ConstraintLayout rootView,
            AppCompatImageView backIcon,
            ShapeableImageView bannerImage,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatImageView dotIcon,
            RadioGroup indicatorGroup,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ViewPager2 bannerPager) {
        this.root = rootView;
        this.backIcon = backIcon;
        this.bannerImage = bannerImage;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.dotIcon = dotIcon;
        this.indicatorGroup = indicatorGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerPager = bannerPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
