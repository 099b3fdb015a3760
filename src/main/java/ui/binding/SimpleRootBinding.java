/*
 * Wraps a lone ConstraintLayout root with no child lookups and records in bindingType which layout
 * it came from: 0 via bind and 1 via inflate.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

public final class SimpleRootBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class was bound.
    public final int bindingType;

    public final ConstraintLayout rootLayout;

    public SimpleRootBinding(ConstraintLayout rootView, int bindingType) {
        this.bindingType = bindingType;
        this.rootLayout = rootView;
    }

    /** The loading square of AutoDismissDialogFragment (layout_loading). */
    public static SimpleRootBinding bind(ConstraintLayout rootView) {
        // Only wraps the given view; no inflation or id checks happen here.
        return new SimpleRootBinding(rootView, 0);
    }

    /** The banner row above the messages (item_message_banner). */
    public static SimpleRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_banner, parent, false);
        if (attachToParent) parent.addView(root);
        // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new SimpleRootBinding((ConstraintLayout) root, 1);
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
