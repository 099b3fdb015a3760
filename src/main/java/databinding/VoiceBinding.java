/*
 * Inflates keyboard_voice and wraps the voice keyboard's views: the accent container and its
 * label, a title text, a wave view, the talk button and a KeyView serving as delete. bind finds
 * the six children by id and passes them in constructor order. Two extra fields are aliases set in
 * the constructor, topBar for the accent container and keyArea for the whole root, so code reading
 * them gets the same instances as layoutView and rootLayout.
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

/** The voice keyboard (type 10): accent picker, hint / wave, the talk button and delete. */
public final class VoiceBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final View layoutView;

    @NonNull public final TextView labelView;

    @NonNull public final TextView titleView;

    @NonNull public final View waveView;

    @NonNull public final View voiceButton;

    @NonNull public final KeyView keyView;

    // The accent bar and the key area, as the panel padding reads them.
    @NonNull public final View topBar;
    @NonNull public final View keyArea;


    public VoiceBinding(@NonNull ConstraintLayout rootLayout, @NonNull View layoutView, @NonNull TextView labelView, @NonNull TextView titleView, @NonNull View waveView, @NonNull View voiceButton, @NonNull KeyView keyView) {

        this.rootLayout = rootLayout;

        this.layoutView = layoutView;

        this.labelView = labelView;

        this.titleView = titleView;

        this.waveView = waveView;

        this.voiceButton = voiceButton;

        this.keyView = keyView;
        this.topBar = layoutView;
        // keyArea is the root itself, not a child, so anything applied through it, such as
        // padding, acts on the whole keyboard.
        this.keyArea = rootLayout;

    }


    @NonNull
    public static VoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceBinding bind(@NonNull View rootView) {
        // Order matters: accent container, accent label, title, wave, button, delete; the two
        // TextViews and the two plain Views are told apart only by position.
        return new VoiceBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.kb_voice_accent), rootView.findViewById(R.id.kb_voice_accent_label), rootView.findViewById(R.id.kb_voice_title), rootView.findViewById(R.id.kb_voice_wave), rootView.findViewById(R.id.kb_voice_button), rootView.findViewById(R.id.kb_voice_delete));
    }


    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
