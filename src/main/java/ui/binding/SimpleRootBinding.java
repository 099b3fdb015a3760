package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root. bindingType is whatever the caller passes, and getRoot always returns the
 * given ConstraintLayout.
 */
public final class SimpleRootBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class was bound.
    public final int bindingType;

    public final ConstraintLayout rootLayout;

    public SimpleRootBinding(ConstraintLayout rootView, int bindingType) {
        this.bindingType = bindingType;
        this.rootLayout = rootView;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
