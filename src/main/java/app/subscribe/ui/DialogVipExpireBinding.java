/*
 * Binds the membership-expired dialog's layout under a LinearLayout root: a close icon, title,
 * feature RecyclerView, price, main button, and an ad area with its button and limit text. inflate
 * makes the tree, and bind fills every field by id through the private constructor. It throws a
 * NullPointerException naming the first id it cannot find. The field names differ from the ids, so
 * bind is where each field is tied to its view: feature_title is tvTitle, price is tvPrice,
 * exit_dialog_bt_sub is mainButton, ad_area_obtain is adArea and ad_exit_dialog_bt_sub is
 * adButton.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The membership-expired dialog. Hand-written view binding of layout dialog_vip_expire. */
public final class DialogVipExpireBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView close;
    @NonNull public final TextView tvTitle;
    @NonNull public final RecyclerView featureList;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView mainButton;
    @NonNull public final LinearLayout adArea;
    @NonNull public final TextView adButton;
    @NonNull public final TextView adLimitText;

    private DialogVipExpireBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView close, @NonNull TextView tvTitle, @NonNull RecyclerView featureList, @NonNull TextView tvPrice, @NonNull TextView mainButton, @NonNull LinearLayout adArea, @NonNull TextView adButton, @NonNull TextView adLimitText) {
        this.root = root;
        this.close = close;
        this.tvTitle = tvTitle;
        this.featureList = featureList;
        this.tvPrice = tvPrice;
        this.mainButton = mainButton;
        this.adArea = adArea;
        this.adButton = adButton;
        this.adLimitText = adLimitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent to supply LayoutParams for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent, and
        // bind can cast it; attaching happens on the next line only when requested and possible.
        View root = inflater.inflate(R.layout.dialog_vip_expire, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogVipExpireBinding bind(@NonNull View root) {
        // The root cast runs first, then the eight finds in constructor order. For example, a
        // missing ad_area_obtain throws before ad_exit_dialog_bt_sub is looked up.
        return new DialogVipExpireBinding((LinearLayout) root, find(root, R.id.close), find(root, R.id.feature_title), find(root, R.id.feature_list), find(root, R.id.price), find(root, R.id.exit_dialog_bt_sub), find(root, R.id.ad_area_obtain), find(root, R.id.ad_exit_dialog_bt_sub), find(root, R.id.ad_limit_text));
    }

    /**
     * The generic return is unchecked, so a child of the wrong class fails with ClassCastException
     * in bind.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
