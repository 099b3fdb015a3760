/*
 * Inflates the activity_member_notice layout with no parent and holds its root ConstraintLayout,
 * the back ImageView and the status-bar spacer view, so an activity can set the root as its
 * content and reach both children without further lookups. Children are looked up in order, back
 * first, and the first one absent stops inflation with an exception naming its resource id.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.subscribe.R;

/** Views of activity_member_notice: the status-bar spacer and the back icon. */
public final class ActivityMemberNoticeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView back;
    @NonNull public final View viewStatus;

    private ActivityMemberNoticeBinding(@NonNull ConstraintLayout root, @NonNull ImageView back, @NonNull View viewStatus) {
        this.root = root;
        this.back = back;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMemberNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_member_notice, null, false);
        // id is reassigned before each lookup so the exception below names whichever view was
        // missing; for example, with back found but the spacer absent, the message names
        // view_status.
        int id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(root, id);
        if (back != null) {
            id = R.id.view_status;
            View viewStatus = ViewBindings.findChildViewById(root, id);
            if (viewStatus != null) {
                return new ActivityMemberNoticeBinding((ConstraintLayout) root, back, viewStatus);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
