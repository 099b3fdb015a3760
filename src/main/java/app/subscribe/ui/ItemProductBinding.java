/*
 * Binds the views of layout activity_ali_login to typed fields: a back button, an app icon and
 * name, a login container, a protocol check box and bottom text. inflate builds the view and hands
 * it to bind. bind finds each id under the root and fails with a NullPointerException naming the
 * first one missing.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The Alipay login page. Hand-written view binding of layout activity_ali_login. */
public final class ItemProductBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout, so the layout must have one at its top.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final View viewStatus;
    @NonNull public final AppCompatImageView back;
    @NonNull public final AppCompatImageView ivAppLaunch;
    @NonNull public final AppCompatTextView appName;
    @NonNull public final FrameLayout flAliLogin;
    @NonNull public final AppCompatCheckBox cbProtocol;
    @NonNull public final AppCompatTextView tvLoginBottomInfo;

    private ItemProductBinding(@NonNull ConstraintLayout root, @NonNull View viewStatus, @NonNull AppCompatImageView back, @NonNull AppCompatImageView ivAppLaunch, @NonNull AppCompatTextView appName, @NonNull FrameLayout flAliLogin, @NonNull AppCompatCheckBox cbProtocol, @NonNull AppCompatTextView tvLoginBottomInfo) {
        this.root = root;
        this.viewStatus = viewStatus;
        this.back = back;
        this.ivAppLaunch = ivAppLaunch;
        this.appName = appName;
        this.flAliLogin = flAliLogin;
        this.cbProtocol = cbProtocol;
        this.tvLoginBottomInfo = tvLoginBottomInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes stay without layout params until the view
        // is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; it is added afterwards, and only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.activity_ali_login, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View root) {
        // Arguments must keep the constructor's order; back and ivAppLaunch share a type, so a
        // swap would compile and bind the wrong view.
        return new ItemProductBinding((ConstraintLayout) root, find(root, R.id.view_status), find(root, R.id.back), find(root, R.id.iv_app_launch), find(root, R.id.app_name), find(root, R.id.fl_ali_login), find(root, R.id.cb_protocol), find(root, R.id.tv_login_bottom_info));
    }

    private static <V extends View> V find(View root, int id) {
        // A view of the wrong class is not caught here but by the cast at the constructor call in
        // bind.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
