/*
 * Holds the nine views of layout dialog_feature_rights, found once in bind and kept as final
 * fields. inflate builds the view tree with no parent, so the root takes no layout params from a
 * container, and then hands it to bind. bind casts the root to ConstraintLayout and finds each
 * child by id. The first id it does not find stops the bind with a NullPointerException, so no
 * partly bound object is made.
 */
package app.keyboard.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The premium-feature dialog of the keyboard. Hand-written view binding of layout dialog_feature_rights. */
public final class DialogFeatureRightsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final Group adContent;
    @NonNull public final TextView subscribeBtn;
    @NonNull public final TextView rightsFeatType;
    @NonNull public final TextView rightsFeatMsg;
    @NonNull public final ImageView close;
    @NonNull public final TextView freeMemberBtn;
    @NonNull public final TextView adSubscribeBtn;
    @NonNull public final ImageView rightsIcon;

    private DialogFeatureRightsBinding(@NonNull ConstraintLayout root, @NonNull Group adContent, @NonNull TextView subscribeBtn,
                                       @NonNull TextView rightsFeatType, @NonNull TextView rightsFeatMsg, @NonNull ImageView close,
                                       @NonNull TextView freeMemberBtn, @NonNull TextView adSubscribeBtn, @NonNull ImageView rightsIcon) {
        this.root = root;
        this.adContent = adContent;
        this.subscribeBtn = subscribeBtn;
        this.rightsFeatType = rightsFeatType;
        this.rightsFeatMsg = rightsFeatMsg;
        this.close = close;
        this.freeMemberBtn = freeMemberBtn;
        this.adSubscribeBtn = adSubscribeBtn;
        this.rightsIcon = rightsIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFeatureRightsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller must add getRoot() to a dialog or
        // window itself.
        return bind(inflater.inflate(R.layout.dialog_feature_rights, null, false));
    }

    @NonNull
    public static DialogFeatureRightsBinding bind(@NonNull View root) {
        // The arguments follow the constructor's parameter order; a root that is not a
        // ConstraintLayout makes the cast throw ClassCastException.
        return new DialogFeatureRightsBinding((ConstraintLayout) root, find(root, R.id.ad_content), find(root, R.id.subscribe_btn),
                find(root, R.id.rights_feat_type), find(root, R.id.rights_feat_msg), find(root, R.id.close),
                find(root, R.id.free_member_btn), find(root, R.id.ad_subscribe_btn), find(root, R.id.rights_icon));
    }

    private static <V extends View> V find(View root, int id) {
        // findChildViewById searches the children of the root and their subtrees, not the root
        // view itself.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name of the id, so the message
            // names the view the inflated layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
