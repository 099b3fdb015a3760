/*
 * Groups the views of a product dialog under a ConstraintLayout root: a button row, title and
 * message texts, a content layout, cancel, confirm and close buttons, price, original price, tag
 * and description texts, a Lottie animation and a divider. Each field is final and is set only by
 * the public constructor, from views the caller supplies.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.base.subscribe.widget.FontTextview;

public final class ProductDialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LinearLayoutCompat buttonLayout;

    public final FontTextview titleText;

    public final TextView messageText;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView cancelButton;

    public final AppCompatTextView confirmButton;

    public final AppCompatTextView closeButton;

    public final FontTextview priceText;

    public final FontTextview originalPriceText;

    public final AppCompatTextView tagText;

    public final FontTextview descText;

    public final LottieAnimationView animationView;

    public final View divider;

    /**
     * Arguments are stored unchecked, in the order given. Many parameters share AppCompatTextView
     * or FontTextview, so a swapped argument compiles and puts the wrong view in a field.
     */
    public ProductDialogBinding(
            ConstraintLayout rootView,
            LinearLayoutCompat buttonLayout,
            FontTextview titleText,
            TextView messageText,
            ConstraintLayout contentLayout,
            AppCompatTextView cancelButton,
            AppCompatTextView confirmButton,
            AppCompatTextView closeButton,
            FontTextview priceText,
            FontTextview originalPriceText,
            AppCompatTextView tagText,
            FontTextview descText,
            LottieAnimationView animationView,
            View divider) {
        this.root = rootView;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.tagText = tagText;
        this.descText = descText;
        this.animationView = animationView;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
