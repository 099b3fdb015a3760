/*
 * Binds layout view_voice_cfg to typed fields. inflate inflates the layout detached, attaches it
 * to parent when attachToParent is true, and passes the root to bind, which only wraps it. The
 * constructor fills each field by findViewById on that root, with the generic return type cast to
 * the field's type. The one-argument inflate passes no parent and false, so that path never
 * touches a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.valrarex.input.R;

/** The views of view_voice_cfg (VoiceCfgView: read-aloud and click-reading switches, subscribe header, clipboard row). */
public final class VoiceCfgBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final View anchorView;
    @NonNull public final View clipboard;
    @NonNull public final ImageView clipboardIcon;
    @NonNull public final View contentLayout;
    @NonNull public final View subscribeArea;
    @NonNull public final LottieAnimationView adNoticeIcon;
    @NonNull public final View ttsArea;
    @NonNull public final TextView ttsLabel;
    @NonNull public final CompoundButton ttsSwitch;
    @NonNull public final View clickReadingArea;
    @NonNull public final TextView clickReadingText;
    @NonNull public final CompoundButton clickReadingSwitch;
    @NonNull public final ImageView helpIcon;
    @NonNull public final TextView helpLabel;

    private VoiceCfgBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each generic findViewById result is cast to the field's type on assignment, so a view of
        // another type throws ClassCastException here.
        this.anchorView = rootView.findViewById(R.id.anchor_view);
        this.clipboard = rootView.findViewById(R.id.clipboard);
        this.clipboardIcon = rootView.findViewById(R.id.clipboard_icon);
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.subscribeArea = rootView.findViewById(R.id.subscribe_area);
        this.adNoticeIcon = rootView.findViewById(R.id.ad_notice_icon);
        this.ttsArea = rootView.findViewById(R.id.tts_area);
        this.ttsLabel = rootView.findViewById(R.id.tts_label);
        this.ttsSwitch = rootView.findViewById(R.id.tts_switch);
        this.clickReadingArea = rootView.findViewById(R.id.click_reading_area);
        this.clickReadingText = rootView.findViewById(R.id.click_reading_text);
        this.clickReadingSwitch = rootView.findViewById(R.id.click_reading_switch);
        this.helpIcon = rootView.findViewById(R.id.help_icon);
        this.helpLabel = rootView.findViewById(R.id.help_label);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceCfgBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToParent false, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCfgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_voice_cfg, parent, false);
        // attachToParent true requires a non-null parent here, since parent is used without a null
        // check.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static VoiceCfgBinding bind(@NonNull View rootView) {
        // Nothing is looked up or checked here; the constructor assigns whatever findViewById
        // returns for each id.
        return new VoiceCfgBinding(rootView);
    }

}
