/*
 * Binds the renewal page's layout to typed fields. inflate inflates fragment_renewal and hands its
 * root to bind. bind looks up each required child by id through find and passes them all to the
 * constructor. Every field is set once there. A missing child fails the whole bind with a
 * NullPointerException naming the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrarex.input.R;

/** The VIP renewal page. Hand-written view binding of layout fragment_renewal. */
public final class RenewalBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts whatever view it is given to
     * LinearLayout, so a layout with another root type fails there with a ClassCastException.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final ConstraintLayout header;
    @NonNull public final AppCompatImageView ivAvatar;
    @NonNull public final TextView tvNickname;
    @NonNull public final LinearLayout cardMember;
    @NonNull public final AppCompatImageView ivCrown;
    @NonNull public final TextView tvMemberStatus;
    @NonNull public final RecyclerView rvBanner;
    @NonNull public final TextView renewalManagerEntry;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is ever left
     * null.
     */
    private RenewalBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout header, @NonNull AppCompatImageView ivAvatar, @NonNull TextView tvNickname, @NonNull LinearLayout cardMember, @NonNull AppCompatImageView ivCrown, @NonNull TextView tvMemberStatus, @NonNull RecyclerView rvBanner, @NonNull TextView renewalManagerEntry) {
        this.root = root;
        this.ivClose = ivClose;
        this.header = header;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.cardMember = cardMember;
        this.ivCrown = ivCrown;
        this.tvMemberStatus = tvMemberStatus;
        this.rvBanner = rvBanner;
        this.renewalManagerEntry = renewalManagerEntry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RenewalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params. The view
        // is then added by hand, only when attachToParent is true and a parent exists; a null
        // parent with true simply skips attaching.
        View root = inflater.inflate(R.layout.fragment_renewal, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RenewalBinding bind(@NonNull View root) {
        return new RenewalBinding((LinearLayout) root, find(root, R.id.iv_close), find(root, R.id.renewal_header), find(root, R.id.iv_avatar), find(root, R.id.tv_nickname), find(root, R.id.card_member), find(root, R.id.iv_crown), find(root, R.id.tv_member_status), find(root, R.id.rv_banner), find(root, R.id.renewal_manager_entry));
    }

    /**
     * Looks up a required child by id below root. The generic return type lets each result go
     * straight into the constructor's typed parameters.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        // A missing child ends binding at once, and the message gives the id's full resource name
        // rather than its number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
