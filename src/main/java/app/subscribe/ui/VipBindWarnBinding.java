/*
 * Gives typed access to the warning text, the go-to-bind button and the cancel button of the
 * bind-account dialog. inflate creates the tree unattached, optionally adds it to parent, then
 * bind resolves the three children by id.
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

/** The bind-account warning dialog. Hand-written view binding of layout dialog_acc_bind. */
public final class VipBindWarnBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvBindBody;
    @NonNull public final TextView tvToBind;
    @NonNull public final TextView tvBindCancel;

    private VipBindWarnBinding(@NonNull LinearLayout root, @NonNull TextView tvBindBody, @NonNull TextView tvToBind, @NonNull TextView tvBindCancel) {
        this.root = root;
        this.tvBindBody = tvBindBody;
        this.tvToBind = tvToBind;
        this.tvBindCancel = tvBindCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipBindWarnBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBindWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is always the dialog root; it is
        // added to parent only when attachToParent is true and a parent is given.
        View root = inflater.inflate(R.layout.dialog_acc_bind, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VipBindWarnBinding bind(@NonNull View root) {
        // Throws ClassCastException when the root is not a LinearLayout, and NullPointerException
        // from find when any of the three ids is missing.
        return new VipBindWarnBinding((LinearLayout) root, find(root, R.id.tv_bind_body), find(root, R.id.tv_to_bind), find(root, R.id.tv_bind_cancel));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
