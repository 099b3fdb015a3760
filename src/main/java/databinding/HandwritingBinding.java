/*
 * Inflates keyboard_handwriting and wraps its root ConstraintLayout and the HandwritingPad found
 * by id kb_hw_pad; the delete, space and enter keys in the layout are not bound here, so callers
 * reach them through getRoot. inflate defers to bind, and the public constructor lets a caller
 * wrap views it already holds.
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

/** The handwriting keyboard (type 5): the writing pad over the delete, space and enter keys. */
public final class HandwritingBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final HandwritingPad handwritingPad;


    public HandwritingBinding(@NonNull ConstraintLayout rootLayout, @NonNull HandwritingPad handwritingPad) {

        this.rootLayout = rootLayout;

        this.handwritingPad = handwritingPad;

    }


    @NonNull
    public static HandwritingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterward lets the parent supply layout params to
        // the root while keeping the add under the caller's flag.
        View root = inflater.inflate(R.layout.keyboard_handwriting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HandwritingBinding bind(@NonNull View rootView) {
        return new HandwritingBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.kb_hw_pad));
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
