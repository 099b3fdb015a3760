package app.subscribe.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root view; getRoot returns the one passed in.
 */
public final class ProductLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ProductLoadingBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
