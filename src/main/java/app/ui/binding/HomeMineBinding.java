/*
 * Binds layout fragment_home_mine to typed fields. The one-argument inflate delegates with no
 * parent and no attaching; the three-argument one inflates detached, attaches only when asked and
 * a parent exists, then passes the root to bind. bind performs no lookup of its own: the
 * constructor reads each child by id with findViewById on the root and casts it to the field's
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valrarex.input.R;

/** The "Mine" tab: user panel, member banner, setting rows, message badge and the ad container. */
public final class HomeMineBinding implements ViewBinding {

    /**
     * Private, unlike the child fields; reachable only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final TextView nickName;
    @NonNull public final TextView vipState;
    @NonNull public final View memberBanner;
    @NonNull public final TextView customerService;
    @NonNull public final TextView voiceSetting;
    @NonNull public final TextView keyboardSetting;
    @NonNull public final TextView handwritingSetting;
    @NonNull public final TextView about;
    @NonNull public final TextView message;
    @NonNull public final TextView notificationCount;
    @NonNull public final TextView renewal;
    @NonNull public final TextView logout;
    @NonNull public final FrameLayout adContainer;

    /**
     * Each findViewById searches root and its descendants; a found view of another type makes the
     * cast throw ClassCastException.
     */
    private HomeMineBinding(@NonNull ConstraintLayout root) {
        this.rootLayout = root;
        this.nickName = (TextView) root.findViewById(R.id.mine_nick_name);
        this.vipState = (TextView) root.findViewById(R.id.mine_vip_state);
        this.memberBanner = (View) root.findViewById(R.id.mine_member_banner);
        this.customerService = (TextView) root.findViewById(R.id.mine_customer_service);
        this.voiceSetting = (TextView) root.findViewById(R.id.mine_voice_setting);
        this.keyboardSetting = (TextView) root.findViewById(R.id.mine_keyboard_setting);
        this.handwritingSetting = (TextView) root.findViewById(R.id.mine_handwriting_setting);
        this.about = (TextView) root.findViewById(R.id.mine_about);
        this.message = (TextView) root.findViewById(R.id.mine_message);
        this.notificationCount = (TextView) root.findViewById(R.id.mine_notification_count);
        this.renewal = (TextView) root.findViewById(R.id.mine_renewal);
        this.logout = (TextView) root.findViewById(R.id.mine_logout);
        this.adContainer = (FrameLayout) root.findViewById(R.id.mine_ad_container);
    }

    @NonNull
    public static HomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no layout params from a
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeMineBinding bind(@NonNull View view) {
        // The cast requires the bound view to be a ConstraintLayout, otherwise ClassCastException
        // is thrown.
        return new HomeMineBinding((ConstraintLayout) view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
