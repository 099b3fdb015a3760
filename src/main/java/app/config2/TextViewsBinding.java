/*
 * Holds the root frame and the four text views of the privacy-agreement dialog, so callers reach
 * them as fields instead of looking them up. The constructor only stores what it is given, and the
 * root passed in is what getRoot returns.
 */
package app.config2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Views of the login privacy-agreement dialog (dialog_privacy_agreement), built by MultiActionLambda kind 21. */
public final class TextViewsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    /**
     * btnCancel and btnConfirm are the two buttons, and tvTitle and tvContent hold the heading and
     * body text.
     */
    @NonNull public final AppCompatTextView btnCancel;
    @NonNull public final AppCompatTextView btnConfirm;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvTitle;

    public TextViewsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnCancel,
            @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
