/*
 * Inflates keyboard_extra_keys and keeps only its root ConstraintLayout; no child views are looked
 * up, so callers find the delete, space and enter keys themselves from getRoot. The constructor is
 * public, so a root built elsewhere can be wrapped directly as well as through bind.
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

/** The keys under the full-screen handwriting pad (type 11): delete, space and enter. */
public final class ExtraKeysBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;


    public ExtraKeysBinding(@NonNull ConstraintLayout rootLayout) {

        this.rootLayout = rootLayout;

    }


    @NonNull
    public static ExtraKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_extra_keys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtraKeysBinding bind(@NonNull View rootView) {
        // The cast is unchecked, so a root that is not a ConstraintLayout fails here with a
        // ClassCastException.
        return new ExtraKeysBinding((ConstraintLayout) rootView);
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
