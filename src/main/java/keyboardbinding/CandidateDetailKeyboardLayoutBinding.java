/*
 * Holds the views of one inflated candidate detail keyboard layout, so callers reach each one
 * through a final field instead of looking it up again. getRoot hands back the ConstraintLayout
 * passed in as root.
 */
package keyboardbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of candidate_detail_keyboard_layout, looked up by CandidatesDetailInputView.
 */
public final class CandidateDetailKeyboardLayoutBinding implements ViewBinding {

    /**
     * Copied from the constructor's tag argument; nothing in this class reads it.
     */
    public final int variant;

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final View gridCandidates;

    @NonNull public final View divider;

    @NonNull public final View fold;

    @NonNull public final View delete;

    @NonNull public final View quickSettings;

    @NonNull public final View sortToggle;

    @NonNull public final View syllableCandidates;

    /**
     * Each view argument is stored exactly as given and nothing is looked up or checked here, so
     * the caller must pass views it has already found in the inflated layout.
     */
    public CandidateDetailKeyboardLayoutBinding(@NonNull ConstraintLayout root,
                                                @NonNull View gridCandidates,
                                                @NonNull View divider,
                                                @NonNull View fold,
                                                @NonNull View delete,
                                                @NonNull View quickSettings,
                                                @NonNull View sortToggle,
                                                @NonNull View syllableCandidates,
                                                int tag) {
        this.variant = tag;
        this.rootLayout = root;
        this.gridCandidates = gridCandidates;
        this.divider = divider;
        this.fold = fold;
        this.delete = delete;
        this.quickSettings = quickSettings;
        this.sortToggle = sortToggle;
        this.syllableCandidates = syllableCandidates;
    }

    /**
     * Returns the root passed to the constructor, which is the view ViewBinding users attach to
     * the window.
     */
    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
