package app.config2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.callaren.phonelogin.page.PlNoteLoginActivity;

/** Views of the login sheet page (activity_pl_note_login): the dimmed backdrop and the sliding sheet. */
public final class NoteLoginBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FragmentContainerView sheet;
    @NonNull public final ConstraintLayout backgroundView;

    public NoteLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView sheet,
            @NonNull ConstraintLayout backgroundView) {
        this.rootView = rootView;
        this.sheet = sheet;
        this.backgroundView = backgroundView;
    }

    /** Inflates through PlNoteLoginLambda, which names the missing view if the layout lacks it. */
    @NonNull
    public static NoteLoginBinding inflate(@NonNull LayoutInflater inflater) {
        PlNoteLoginActivity activity = (PlNoteLoginActivity) inflater.getContext();
        return (NoteLoginBinding) new PlNoteLoginLambda(activity, 1).invoke();
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
