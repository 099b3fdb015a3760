/*
 * Holds the close icon, title, pay button, notice text and two layouts of the member notice
 * dialog, all handed in by the caller; unlike the inflating bindings, it looks nothing up and
 * checks nothing.
 */
package app.subscribe.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout dialog_member_notice as MultiActionLambda (kind 2) binds them. */
public final class MemberNoticeBinding implements ViewBinding {
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatTextView tvGoPay;
    @NonNull public final AppCompatTextView tvMemberNoticeInfo;
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout container;

    /**
     * Callers must pass non-null views; root and container are stored as given, whether or not
     * they are the same view.
     */
    public MemberNoticeBinding(@NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView title,
                               @NonNull AppCompatTextView tvGoPay, @NonNull AppCompatTextView tvMemberNoticeInfo,
                               @NonNull ConstraintLayout root, @NonNull ConstraintLayout container) {
        this.ivClose = ivClose;
        this.title = title;
        this.tvGoPay = tvGoPay;
        this.tvMemberNoticeInfo = tvMemberNoticeInfo;
        this.root = root;
        this.container = container;
    }

    /**
     * Returns root, not container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
