/*
 * View binding for the keyboard_candidates_secondary layout: inflate creates and optionally
 * attaches the tree, then bind wraps the root ConstraintLayout together with the CandidatesView
 * found under kb_stroke_candidates.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lanvovio.ime.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.ui.widget.keyboard.CandidatesView;

public final class CandidatesSecondaryBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CandidatesView candidatesView;

    public CandidatesSecondaryBinding(@NonNull ConstraintLayout root,
                                       @NonNull CandidatesView candidatesView) {
        this.rootLayout = root;
        this.candidatesView = candidatesView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CandidatesSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated with attachToRoot false so parent's layout params apply while
        // adding stays under this method's control; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.keyboard_candidates_secondary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CandidatesSecondaryBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here;
        // kb_stroke_candidates is looked up without a check, so if it is absent the field holds
        // null.
        return new CandidatesSecondaryBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.kb_stroke_candidates));
    }

}
