/*
 * Binds the member notice dialog's layout: a container, a close icon, three texts and a next
 * button under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds
 * each child by id and builds the instance through the private constructor. A missing child throws
 * a NullPointerException naming the id, so the layout and the ids in bind must change together.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The member notice dialog. Hand-written view binding of layout dialog_member_notice. */
public final class DialogMemberNoticeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout llContainer;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvSub;
    @NonNull public final TextView tvNoticeBottom;
    @NonNull public final TextView btnNext;

    private DialogMemberNoticeBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout llContainer, @NonNull AppCompatImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvSub, @NonNull TextView tvNoticeBottom, @NonNull TextView btnNext) {
        this.root = root;
        this.llContainer = llContainer;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.tvSub = tvSub;
        this.tvNoticeBottom = tvNoticeBottom;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogMemberNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view stays detached and the root's layout_ attributes produce no
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemberNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, because it would then return the parent instead of the
        // ConstraintLayout that bind casts. parent.addView runs only when attachToParent is true
        // and parent is not null.
        View root = inflater.inflate(R.layout.dialog_member_notice, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogMemberNoticeBinding bind(@NonNull View root) {
        // The arguments follow the constructor order: container, close, title, subtitle, bottom
        // notice, next button. The root cast is checked first, then each find in that order.
        return new DialogMemberNoticeBinding((ConstraintLayout) root, find(root, R.id.ll_container), find(root, R.id.iv_close), find(root, R.id.tv_title), find(root, R.id.tv_sub), find(root, R.id.tv_notice_bottom), find(root, R.id.btn_next));
    }

    /**
     * findChildViewById looks below the root, not at the root itself. A null result becomes a
     * NullPointerException carrying the id's full resource name.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
