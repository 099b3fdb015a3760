/*
 * Wraps one product card's title, price, original price, badge, countdown and right badge views.
 * The two inflate methods differ only in the layout they inflate; both pass the result to bind,
 * which finds every child by id and throws if any is absent.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.subscribe.R;

/**
 * One product card of the product list: layout_product_item, or layout_product_two_item with the
 * same views.
 */
public final class ProductItemViewBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvOriginalPrice;
    @NonNull public final TextView tvBadge;
    @NonNull public final TextView tvCountdown;
    @NonNull public final View ivRightBadge;

    private ProductItemViewBinding(@NonNull View root, @NonNull TextView tvTitle, @NonNull TextView tvPrice,
                                   @NonNull TextView tvOriginalPrice, @NonNull TextView tvBadge,
                                   @NonNull TextView tvCountdown, @NonNull View ivRightBadge) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvBadge = tvBadge;
        this.tvCountdown = tvCountdown;
        this.ivRightBadge = ivRightBadge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ProductItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater, which attaches the card to parent when
        // it is true.
        return bind(inflater.inflate(R.layout.layout_product_item, parent, attachToParent));
    }

    @NonNull
    public static ProductItemViewBinding inflateTwo(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.layout_product_two_item, parent, attachToParent));
    }

    @NonNull
    public static ProductItemViewBinding bind(@NonNull View root) {
        // The root keeps its plain View type, so either card layout may use any root view class;
        // the first missing child in field order stops construction.
        return new ProductItemViewBinding(root, find(root, R.id.tvTitle), find(root, R.id.tvPrice),
                find(root, R.id.tvOriginalPrice), find(root, R.id.tvBadge), find(root, R.id.tvCountdown),
                find(root, R.id.ivRightBadge));
    }

    /**
     * Package-private, so other classes in this package can share the lookup; ViewBindings
     * searches only below root, not root itself.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Turns a layout without the id into an immediate error naming the id instead of a
            // null field.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
