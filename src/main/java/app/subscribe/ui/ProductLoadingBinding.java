/*
 * Wraps the ConstraintLayout root of layout activity_single_product, with no child views bound.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.R;

public final class ProductLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ProductLoadingBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Inflates activity_single_product, whose fragment_container holds the page's fragment. */
    public static ProductLoadingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params until it is added; the cast
        // fails if the layout's root is not a ConstraintLayout.
        return new ProductLoadingBinding((ConstraintLayout) inflater.inflate(R.layout.activity_single_product, null, false));
    }
}
