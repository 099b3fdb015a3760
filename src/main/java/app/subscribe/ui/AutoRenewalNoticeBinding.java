/*
 * Holds the five views of the auto-renewal notice layout as fields. The caller finds the views and
 * passes them to the public constructor, and getRoot hands back the ConstraintLayout as the
 * ViewBinding root.
 */
package app.subscribe.ui;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_auto_renewal_notice as MultiActionLambda (kind 4) binds them. */
public final class AutoRenewalNoticeBinding implements ViewBinding {
    /**
     * getRoot returns this view; the other four fields are views the caller found inside it.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView confirm;
    @NonNull public final LinearLayout content;
    @NonNull public final AppCompatTextView msg;
    @NonNull public final AppCompatTextView title;

    public AutoRenewalNoticeBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView confirm,
                                    @NonNull LinearLayout content, @NonNull AppCompatTextView msg,
                                    @NonNull AppCompatTextView title) {
        this.root = root;
        this.confirm = confirm;
        this.content = content;
        this.msg = msg;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
