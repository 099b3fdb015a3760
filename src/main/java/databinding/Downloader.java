/*
 * Holds the views of fragment_voice_settings: a back button, the accent row (text and arrow), six
 * role TextViews for choosing the read-aloud voice and a speed SeekBar. Both inflate variants
 * funnel into bind, which only wraps the root; the constructor does every lookup by id with
 * findViewById and stores whatever it returns. The root is typed as plain View, so the layout's
 * root may be any view class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valrarex.input.R;

/** The views of fragment_voice_settings (VoiceSettingsFragment: accent, read-aloud voice and speed). */
public final class Downloader implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final ImageView backButton;
    @NonNull public final TextView accentText;
    @NonNull public final ImageView accentArrow;
    @NonNull public final TextView roleGeneral;
    @NonNull public final TextView roleXiaoyan;
    @NonNull public final TextView roleXujiu;
    @NonNull public final TextView roleXiaoping;
    @NonNull public final TextView roleXiaojing;
    @NonNull public final TextView roleXuxiaobao;
    @NonNull public final SeekBar speedSeekBar;

    /**
     * All ten children are resolved once here, so later reads of the fields are plain field
     * accesses and reflect the view tree as it was at bind time.
     */
    private Downloader(@NonNull View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.accentText = rootView.findViewById(R.id.accent_text);
        this.accentArrow = rootView.findViewById(R.id.accent_arrow);
        this.roleGeneral = rootView.findViewById(R.id.role_general);
        this.roleXiaoyan = rootView.findViewById(R.id.role_xiaoyan);
        this.roleXujiu = rootView.findViewById(R.id.role_xujiu);
        this.roleXiaoping = rootView.findViewById(R.id.role_xiaoping);
        this.roleXiaojing = rootView.findViewById(R.id.role_xiaojing);
        this.roleXuxiaobao = rootView.findViewById(R.id.role_xuxiaobao);
        this.speedSeekBar = rootView.findViewById(R.id.speed_seek_bar);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Downloader inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, for a fragment or activity that attaches the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Downloader inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_voice_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static Downloader bind(@NonNull View rootView) {
        return new Downloader(rootView);
    }

}
