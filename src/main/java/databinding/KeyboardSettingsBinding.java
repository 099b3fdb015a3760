/*
 * Holds the views of fragment_keyboard_settings: a back button and two SeekBars, one for key sound
 * and one for vibration. Both inflate variants end in bind, which just wraps the root; the
 * constructor looks up the three children by id with findViewById and keeps what it returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valrarex.input.R;

/** The views of fragment_keyboard_settings (KeyboardSettingsFragment: key sound and vibration levels). */
public final class KeyboardSettingsBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final ImageView backButton;
    @NonNull public final SeekBar soundSeekBar;
    @NonNull public final SeekBar vibrationSeekBar;

    /**
     * Lookups happen once at construction; the fields are final, so a binding keeps referring to
     * the views present when it was built.
     */
    private KeyboardSettingsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.soundSeekBar = rootView.findViewById(R.id.sound_seek_bar);
        this.vibrationSeekBar = rootView.findViewById(R.id.vibration_seek_bar);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form: the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_keyboard_settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static KeyboardSettingsBinding bind(@NonNull View rootView) {
        return new KeyboardSettingsBinding(rootView);
    }

}
