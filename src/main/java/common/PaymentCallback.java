/*
 * Binds the dialog_login_alter layout: a root ConstraintLayout with an info text and two text
 * buttons, cancel and agree-to-login. inflate always inflates without attaching, then adds the
 * root to the parent itself only when asked and a parent exists. bind then looks up each child
 * through find, which throws naming the missing id, so a returned binding holds all three views.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The login-before-pay dialog (named PaymentCallback by its caller). Hand-written view binding of layout dialog_login_alter. */
public final class PaymentCallback implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView tvLoginDialogInfo;
    @NonNull public final AppCompatTextView tvCancel;
    @NonNull public final AppCompatTextView tvAgreeLogin;

    private PaymentCallback(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvLoginDialogInfo, @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvAgreeLogin) {
        this.root = root;
        this.tvLoginDialogInfo = tvLoginDialogInfo;
        this.tvCancel = tvCancel;
        this.tvAgreeLogin = tvAgreeLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentCallback inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant for dialogs: the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentCallback inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_login_alter, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PaymentCallback bind(@NonNull View root) {
        // Arguments are evaluated left to right, so with several views absent the exception names
        // the first in argument order: info text, then cancel, then agree.
        return new PaymentCallback((ConstraintLayout) root, find(root, R.id.tv_login_dialog_info), find(root, R.id.tv_cancel), find(root, R.id.tv_agree_login));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
