package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.ui.widget.keyboard.CandidatesView;

/**
 * Same shape as CandidatesBinding: getRoot always returns the ConstraintLayout given at
 * construction, never the CandidatesView.
 */
public final class CandidatesPanelBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CandidatesView candidatesView;

    public CandidatesPanelBinding(@NonNull ConstraintLayout root,
                                   @NonNull CandidatesView candidatesView) {
        this.rootLayout = root;
        this.candidatesView = candidatesView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }

}
