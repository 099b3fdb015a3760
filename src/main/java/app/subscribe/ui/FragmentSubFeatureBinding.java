/*
 * Binds the membership feature page's layout under a LinearLayout root. The fields cover a status
 * bar view, a back button, the user info area with avatar, nickname, VIP status and icon, and the
 * VIP manage and instructions texts. There is only the three-argument inflate, so every caller
 * passes a parent, which may be null, and the attach flag. inflate builds the tree and passes it
 * to bind, which looks up all nine children by id through find. A missing child throws a
 * NullPointerException naming its id. A root that is not a LinearLayout throws ClassCastException
 * before any lookup.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The membership feature page (SubFeatureFragment). Hand-written view binding of layout fragment_sub_feature. */
public final class FragmentSubFeatureBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    /**
     * viewStatus and userInfoArea are typed as plain View, so any view class in the layout fits
     * them; the other fields need their declared classes or bind throws ClassCastException.
     */
    @NonNull public final View viewStatus;
    @NonNull public final ImageView back;
    @NonNull public final View userInfoArea;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final TextView tvNickname;
    @NonNull public final TextView tvVipStatus;
    @NonNull public final ImageView vipIcon;
    @NonNull public final TextView tvVipManager;
    @NonNull public final TextView tvVipInstructions;

    private FragmentSubFeatureBinding(@NonNull LinearLayout root, @NonNull View viewStatus, @NonNull ImageView back, @NonNull View userInfoArea,
                                      @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvVipStatus,
                                      @NonNull ImageView vipIcon, @NonNull TextView tvVipManager, @NonNull TextView tvVipInstructions) {
        this.root = root;
        this.viewStatus = viewStatus;
        this.back = back;
        this.userInfoArea = userInfoArea;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvVipStatus = tvVipStatus;
        this.vipIcon = vipIcon;
        this.tvVipManager = tvVipManager;
        this.tvVipInstructions = tvVipInstructions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSubFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, which bind casts, not
        // the parent.
        View root = inflater.inflate(R.layout.fragment_sub_feature, parent, false);
        // Manual attach, only when attachToParent is true and parent is not null; otherwise the
        // caller adds the root itself.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentSubFeatureBinding bind(@NonNull View root) {
        // Arguments follow the constructor order, from view_status through tv_vip_instructions;
        // the finds run in that order and the first missing id throws.
        return new FragmentSubFeatureBinding((LinearLayout) root, find(root, R.id.view_status), find(root, R.id.back),
                find(root, R.id.user_info_area), find(root, R.id.iv_avatar), find(root, R.id.tv_nickname),
                find(root, R.id.tv_vip_status), find(root, R.id.vip_icon), find(root, R.id.tv_vip_manager),
                find(root, R.id.tv_vip_instructions));
    }

    /**
     * Looks below the root, not at the root itself; getResourceName gives the id's full name for
     * the message.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
