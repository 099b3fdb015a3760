/*
 * Groups the views of the single-product panel under a FrameLayout root; fields are set only
 * through the public constructor, from views the caller supplies.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.widget.SubLottieView;

public final class ViewSingleProductBinding implements ViewBinding {
    public final FrameLayout root;

    public final ImageView ivAgree;

    public final AppCompatTextView tvContent;

    public final SubLottieView vipBtSubscribe;

    public final AppCompatTextView vipBtSubscribeRightHint;

    public final AppCompatTextView tvArticle;

    /**
     * Made visible by CountDownCallback when a countdown ends.
     */
    public final AppCompatImageView closeIcon;

    /**
     * Shows the whole seconds left during a countdown and is hidden when the countdown ends.
     */
    public final AppCompatTextView countDownText;

    /**
     * Arguments are stored unchecked and in the order given; several share AppCompatTextView, so
     * the order decides which view each field holds.
     */
    public ViewSingleProductBinding(
            FrameLayout rootView,
            ImageView ivAgree,
            AppCompatTextView tvContent,
            SubLottieView vipBtSubscribe,
            AppCompatTextView vipBtSubscribeRightHint,
            AppCompatTextView tvArticle,
            AppCompatImageView closeIcon,
            AppCompatTextView countDownText) {
        this.root = rootView;
        this.ivAgree = ivAgree;
        this.tvContent = tvContent;
        this.vipBtSubscribe = vipBtSubscribe;
        this.vipBtSubscribeRightHint = vipBtSubscribeRightHint;
        this.tvArticle = tvArticle;
        this.closeIcon = closeIcon;
        this.countDownText = countDownText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
