/*
 * Wraps the ConstraintLayout root of layout activity_mult_product, with no child views bound.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.R;

public final class ProductEmptyBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ProductEmptyBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Inflates activity_mult_product, whose fragment_container holds the page's fragment. */
    public static ProductEmptyBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params until it is added; the cast
        // fails if the layout's root is not a ConstraintLayout.
        return new ProductEmptyBinding((ConstraintLayout) inflater.inflate(R.layout.activity_mult_product, null, false));
    }
}
