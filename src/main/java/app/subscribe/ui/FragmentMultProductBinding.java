package app.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.base.subscribe.widget.SubLottieView;
import com.base.subscribe.widget.banner.indictor.BannerIndicator;

/**
 * Holds the views of the multi-product page. Each field is assigned once in the constructor and
 * never changes afterwards.
 */
public final class FragmentMultProductBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    /**
     * When the countdown ends, CountDownCallback shows this only if the fragment's isShowCloseIcon
     * is set and hides it otherwise.
     */
    public final AppCompatImageView closeIcon;

    public final AppCompatTextView titleText;

    public final AppCompatCheckBox agreeCheckBox;

    public final ConstraintLayout bottomLayout;

    public final BannerIndicator bannerIndicator;

    public final AppCompatImageView backIcon;

    public final View statusBarPlaceholder;

    public final ConstraintLayout payLayout;

    public final View divider;

    public final LinearLayout memberLayout;

    public final RadioButton radioMonthly;

    public final View dividerTop;

    public final RadioButton radioYearly;

    public final RecyclerView productList;

    public final View placeholderTop;

    public final View placeholderBottom;

    public final RadioGroup radioGroup;

    public final View loadingMask;

    public final SubLottieView lottieView;

    public final AppCompatTextView payText;

    public final AppCompatImageView payIcon;

    public final AppCompatTextView priceText;

    public final AppCompatTextView originalPriceText;

    public final AppCompatTextView memberText;

    public final AppCompatTextView noticeText;

    public final AppCompatTextView retryText;

    public final ViewPager2 bannerPager;

    public final View emptyView;

    /**
     * CountDownCallback first writes "3" here, then the remaining whole seconds on each tick, and
     * hides the view when the countdown ends.
     */
    public final AppCompatTextView countDownText;

    /**
     * Arguments are positional, and several share a type (View, AppCompatTextView,
     * ConstraintLayout, AppCompatImageView, RadioButton). Swapping two arguments of the same type
     * still compiles but wires the wrong view to the field, so keep this order in step with the
     * field list.
     */
    public FragmentMultProductBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            AppCompatImageView closeIcon,
            AppCompatTextView titleText,
            AppCompatCheckBox agreeCheckBox,
            ConstraintLayout bottomLayout,
            BannerIndicator bannerIndicator,
            AppCompatImageView backIcon,
            View statusBarPlaceholder,
            ConstraintLayout payLayout,
            View divider,
            LinearLayout memberLayout,
            RadioButton radioMonthly,
            View dividerTop,
            RadioButton radioYearly,
            RecyclerView productList,
            View placeholderTop,
            View placeholderBottom,
            RadioGroup radioGroup,
            View loadingMask,
            SubLottieView lottieView,
            AppCompatTextView payText,
            AppCompatImageView payIcon,
            AppCompatTextView priceText,
            AppCompatTextView originalPriceText,
            AppCompatTextView memberText,
            AppCompatTextView noticeText,
            AppCompatTextView retryText,
            ViewPager2 bannerPager,
            View emptyView,
            AppCompatTextView countDownText) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.agreeCheckBox = agreeCheckBox;
        this.bottomLayout = bottomLayout;
        this.bannerIndicator = bannerIndicator;
        this.backIcon = backIcon;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.payLayout = payLayout;
        this.divider = divider;
        this.memberLayout = memberLayout;
        this.radioMonthly = radioMonthly;
        this.dividerTop = dividerTop;
        this.radioYearly = radioYearly;
        this.productList = productList;
        this.placeholderTop = placeholderTop;
        this.placeholderBottom = placeholderBottom;
        this.radioGroup = radioGroup;
        this.loadingMask = loadingMask;
        this.lottieView = lottieView;
        this.payText = payText;
        this.payIcon = payIcon;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.memberText = memberText;
        this.noticeText = noticeText;
        this.retryText = retryText;
        this.bannerPager = bannerPager;
        this.emptyView = emptyView;
        this.countDownText = countDownText;
    }

    /**
     * Returns the same view that was passed in as rootView.
     */
    @Override
    public final View getRoot() {
        return root;
    }

}
