package chatbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The placeholder shown in the inspirational-chat panel while its style list is empty. */
public final class ChatPlaceholderBinding implements ViewBinding {

    @NonNull private final View rootView;

    private ChatPlaceholderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ChatPlaceholderBinding bind(@NonNull View view) {
        return new ChatPlaceholderBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
