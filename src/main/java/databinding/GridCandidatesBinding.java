/*
 * Inflates keyboard_grid_candidates and wraps the symbol keyboard's parts: a CandidatesView of
 * categories, a GridCandidatesView of symbols and two plain views serving as left and right scroll
 * buttons. bind looks each up by id and passes them to the public constructor in that order, so a
 * caller already holding the views can also build the binding directly. The grid is exposed under
 * two names, gridView and gridCandidates.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.R;
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView;
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView;
import com.lanvovio.ime.ui.widget.keyboard.HandwritingPad;
import com.lanvovio.ime.ui.widget.keyboard.KeyView;

/** The symbol keyboard (type 7): category row, symbol grid and its scroll buttons. */
public final class GridCandidatesBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CandidatesView candidatesView;

    @NonNull public final GridCandidatesView gridView;

    @NonNull public final View leftView;

    @NonNull public final View rightView;

    // The symbol grid, as the scroll buttons' listener reads it.
    @NonNull public final GridCandidatesView gridCandidates;


    public GridCandidatesBinding(@NonNull ConstraintLayout rootLayout, @NonNull CandidatesView candidatesView, @NonNull GridCandidatesView gridView, @NonNull View leftView, @NonNull View rightView) {

        this.rootLayout = rootLayout;

        this.candidatesView = candidatesView;

        this.gridView = gridView;

        this.leftView = leftView;

        this.rightView = rightView;
        // This is not a second lookup: gridCandidates and gridView refer to one GridCandidatesView
        // instance.
        this.gridCandidates = gridView;

    }


    @NonNull
    public static GridCandidatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_grid_candidates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridCandidatesBinding bind(@NonNull View rootView) {
        // Argument order must match the constructor: categories, grid, left, right; swapping the
        // two buttons would still compile since both are typed View.
        return new GridCandidatesBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.kb_grid_categories), rootView.findViewById(R.id.kb_grid_list), rootView.findViewById(R.id.kb_grid_left), rootView.findViewById(R.id.kb_grid_right));
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
