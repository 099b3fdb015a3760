/*
 * Inflates or wraps a feature row and exposes its root and three child views as fields; inflate
 * builds the view tree, then bind looks each child up by id and fails fast if one is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** One membership feature: icon and message. Hand-written view binding of layout layout_feature_item. */
public final class ItemViewBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout layout;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final TextView tvMsg;

    private ItemViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvMsg) {
        this.root = root;
        this.layout = layout;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached here; attaching is
        // done by hand next, and only when a parent is given.
        View root = inflater.inflate(R.layout.layout_feature_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View root) {
        // The root itself must be a LinearLayout, or the cast throws ClassCastException.
        return new ItemViewBinding((LinearLayout) root, find(root, R.id.layout), find(root, R.id.iv_icon), find(root, R.id.tv_msg));
    }

    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // A missing child is reported with the full resource name of its id rather than the
            // bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
