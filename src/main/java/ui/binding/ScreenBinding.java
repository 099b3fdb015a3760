package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a single layout. headerItem and footerItem are nested bindings, not views, so use
 * their getRoot to reach the view itself.
 */
public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View badgeView;

    public final View coverView;

    public final HeaderItemBinding headerItem;

    public final HeaderItemBinding footerItem;

    public final ImageView leftImage;

    public final ImageView thumbnailImage;

    public final TextView subtitleView;

    public final RecyclerView listView;

    public final TextView footerText;

    public final ConstraintLayout titleLayout;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * Fields are assigned in parameter order. Neighbouring parameters of the same type, such as
     * the two HeaderItemBindings, the two ImageViews or the TextViews, can be swapped without a
     * compile error.
     */
    public ScreenBinding(ConstraintLayout rootView, View view, View view2,
            HeaderItemBinding headerBinding, HeaderItemBinding headerBinding2, ImageView imageView,
            ImageView imageView2, TextView textView, RecyclerView recyclerView, TextView textView2,
            ConstraintLayout constraintLayout, TextView textView3, TextView textView4) {
        this.rootLayout = rootView;
        this.badgeView = view;
        this.coverView = view2;
        this.headerItem = headerBinding;
        this.footerItem = headerBinding2;
        this.leftImage = imageView;
        this.thumbnailImage = imageView2;
        this.subtitleView = textView;
        this.listView = recyclerView;
        this.footerText = textView2;
        this.titleLayout = constraintLayout;
        this.titleText = textView3;
        this.descriptionText = textView4;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
