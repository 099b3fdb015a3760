/*
 * Holds the views of a list screen: a root layout, two nested bindings for a header and an inner
 * panel, three RecyclerViews and an empty-state view, all passed in through the constructor.
 * getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ui.binding.HeaderItemBinding;
import ui.binding.PanelBinding;

public final class RecyclerListBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    /**
     * A nested binding whose own views are reached through it rather than copied into this class.
     */
    @NonNull public final HeaderItemBinding toolbarBinding;

    @NonNull public final PanelBinding innerBinding;

    @NonNull public final RecyclerView firstList;

    @NonNull public final RecyclerView secondList;

    @NonNull public final RecyclerView thirdList;

    /**
     * Typed as a plain View, so any widget can serve as the empty state.
     */
    @NonNull public final View emptyView;

    /**
     * Stores the arguments as given without checks; non-null holds only if the caller guarantees
     * it.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView retryView,
                                @NonNull HeaderItemBinding toolbarBinding,
                                @NonNull PanelBinding innerBinding,
                                @NonNull RecyclerView firstList,
                                @NonNull RecyclerView secondList,
                                @NonNull RecyclerView thirdList,
                                @NonNull View emptyView) {
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.innerBinding = innerBinding;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return  rootLayout;
    }

}
