/*
 * Wraps the candidate row's root, its candidate list and its clear-or-show-more button; bind finds
 * both children by id and hands them to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.R;
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView;

/**
 * The candidate row of keyboard_main: the candidate list and the clear / show-more button.
 */
public final class CandidatesBarBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root2;

    /**
     * The same CandidatesView as candidatesView, stored under a second name.
     */
    @NonNull public final CandidatesView titleView;

    @NonNull public final CandidatesView candidatesView;

    @NonNull public final View clearOrShowMore;

    public CandidatesBarBinding(@NonNull ConstraintLayout root, @NonNull CandidatesView candidatesView,
                                @NonNull View clearOrShowMore) {
        this.root2 = root;
        this.titleView = candidatesView;
        this.candidatesView = candidatesView;
        this.clearOrShowMore = clearOrShowMore;
    }

    @NonNull
    public static CandidatesBarBinding bind(@NonNull View rootView) {
        // The ids are not checked; a missing one passes null into the non-null parameters.
        return new CandidatesBarBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.keyboard_main_candidates),
                rootView.findViewById(R.id.keyboard_main_clear_or_show_more));
    }

    @NonNull
    @Override
    public View getRoot() {
        // The bound root, as cast in bind.
        return root2;
    }
}
