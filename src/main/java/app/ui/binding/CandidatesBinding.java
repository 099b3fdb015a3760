/*
 * View binding for the keyboard_candidates_number layout: inflate builds the view tree and then
 * hands it to bind, which wraps any existing tree and pulls out the CandidatesView under
 * kb_num_candidates.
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

public final class CandidatesBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CandidatesView candidatesView;

    public CandidatesBinding(@NonNull ConstraintLayout root,
                              @NonNull CandidatesView candidatesView) {
        this.rootLayout = root;
        this.candidatesView = candidatesView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CandidatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies layout params; the view is added
        // explicitly below, which means parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.keyboard_candidates_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CandidatesBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException; there is no
        // presence check, so a missing kb_num_candidates leaves candidatesView null.
        return new CandidatesBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.kb_num_candidates));
    }

}
