package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are final; getRoot always returns the ConstraintLayout, and messageText is whichever
 * TextView was passed in.
 */
public final class SingleTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    public SingleTextBinding(@NonNull ConstraintLayout root,
                              @NonNull TextView messageText,
                              int tag) {
        this.rootLayout = root;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
