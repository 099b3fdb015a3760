/*
 * Holds the views of the handwriting settings page, each looked up once from the root view when
 * the binding is made. The constructor resolves the close button, the stroke icon, the two
 * LevelSeekBars and the speed SeekBar. It also builds a nested CandidateSection that finds six
 * candidate TextViews under the same root. Both inflate overloads end in bind, which only wraps
 * the root; the one-argument form inflates with no parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanvovio.ime.ui.widget.setting.LevelSeekBar;
import com.valrarex.input.R;

/** The views of fragment_handwriting_settings (HandwritingSettingsFragment: pen width, candidate size, recognition speed). */
public final class HandwritingSettingsBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final ImageView closeButton;
    @NonNull public final ImageView strokeIconView;
    @NonNull public final LevelSeekBar strokeWidthSeekBar;
    @NonNull public final LevelSeekBar candidateSizeSeekBar;
    @NonNull public final SeekBar speedSeekBar;
    @NonNull public final CandidateSection candidateSection;

    private HandwritingSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.strokeIconView = rootView.findViewById(R.id.stroke_icon_view);
        this.strokeWidthSeekBar = rootView.findViewById(R.id.stroke_width_seek_bar);
        this.candidateSizeSeekBar = rootView.findViewById(R.id.candidate_size_seek_bar);
        this.speedSeekBar = rootView.findViewById(R.id.speed_seek_bar);
        this.candidateSection = new CandidateSection(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HandwritingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HandwritingSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards only when attachToParent is true.
        // The one-argument inflate passes false, so it never touches the null parent.
        View root = inflater.inflate(R.layout.fragment_handwriting_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HandwritingSettingsBinding bind(@NonNull View rootView) {
        // bind does no lookup itself, because every field is resolved in the constructor. Calling
        // bind twice on one root therefore gives two bindings over the same views.
        return new HandwritingSettingsBinding(rootView);
    }

    /** The candidate row that previews the picked text size. */
    public static final class CandidateSection {
        @NonNull public final TextView candidateText1;
        @NonNull public final TextView candidateText2;
        @NonNull public final TextView candidateText3;
        @NonNull public final TextView candidateText4;
        @NonNull public final TextView candidateText5;
        @NonNull public final TextView candidateText6;

        /**
         * Package-private, so only the outer binding creates it, from the same root it uses for
         * its own fields.
         */
        CandidateSection(@NonNull View rootView) {
            candidateText1 = rootView.findViewById(R.id.candidate_text1);
            candidateText2 = rootView.findViewById(R.id.candidate_text2);
            candidateText3 = rootView.findViewById(R.id.candidate_text3);
            candidateText4 = rootView.findViewById(R.id.candidate_text4);
            candidateText5 = rootView.findViewById(R.id.candidate_text5);
            candidateText6 = rootView.findViewById(R.id.candidate_text6);
        }
    }

}
