/*
 * Binds the auto-renew purchase success dialog's layout to typed fields. inflate creates the view
 * tree and passes its root to bind, which finds the title, info text and button by id and builds
 * the instance through the private constructor. A missing child makes find throw a
 * NullPointerException naming the id. A root that is not a LinearLayout fails the cast in bind, so
 * a change to the layout must be matched here.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The auto-renew VIP bought dialog. Hand-written view binding of layout dialog_auto_vip_buy_sunccess_layout. */
public final class DialogAutoVipBuySuccessBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvInfo;
    @NonNull public final TextView btn;

    private DialogAutoVipBuySuccessBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull TextView tvInfo, @NonNull TextView btn) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvInfo = tvInfo;
        this.btn = btn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAutoVipBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoVipBuySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater builds LayoutParams from it, but attachToRoot
        // stays false so the inflater returns the layout root rather than the parent. Attaching is
        // done by hand, only when asked for and a parent exists.
        View root = inflater.inflate(R.layout.dialog_auto_vip_buy_sunccess_layout, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAutoVipBuySuccessBinding bind(@NonNull View root) {
        // Java evaluates the arguments left to right, so the root cast runs first, then the finds
        // for title, info and button; the first failure throws.
        return new DialogAutoVipBuySuccessBinding((LinearLayout) root, find(root, R.id.hello_auto_vip_buy_success_tv_title), find(root, R.id.hello_auto_vip_buy_success_tv_info), find(root, R.id.hello_auto_vip_buy_success_bt));
    }

    /**
     * findChildViewById searches below the root; getResourceName turns the id into its full
     * resource name for the message.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
