package app.subscribe.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding holding only a root view, returned unchanged by getRoot.
 */
public final class ProductEmptyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ProductEmptyBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
