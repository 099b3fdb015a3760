/*
 * Binds the VIP exit-detainment dialog's layout: close icon, title and subtitle, feature
 * RecyclerView, price, main button, agreement checkbox with its protocol text, and an ad area with
 * its button and limit text, all under a LinearLayout root. inflate creates the view tree and
 * passes the root to bind, which finds all eleven children by id and builds the instance through
 * the private constructor. A missing child throws a NullPointerException naming its id. Many field
 * names differ from their ids, so bind is the place to check which view a field holds. Several ids
 * here, such as feature_list, price and ad_limit_text, are the same names DialogVipExpireBinding
 * looks up in its own layout.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.base.subscribe.R;

/** The VIP exit-detainment dialog. Hand-written view binding of layout fragment_vip_exit_detainment_dialog. */
public final class FragmentVipExitDetainmentDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView close;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvSubTitle;
    @NonNull public final RecyclerView featureList;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView mainButton;
    /**
     * agreementCheckBox is the view with id cb_protocol and tvProtocol the one with id
     * protocol_area, as bind maps them.
     */
    @NonNull public final CheckBox agreementCheckBox;
    @NonNull public final TextView tvProtocol;
    @NonNull public final LinearLayout adArea;
    @NonNull public final TextView adButton;
    @NonNull public final TextView adLimitText;

    private FragmentVipExitDetainmentDialogBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView close, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull RecyclerView featureList, @NonNull TextView tvPrice, @NonNull TextView mainButton, @NonNull CheckBox agreementCheckBox, @NonNull TextView tvProtocol, @NonNull LinearLayout adArea, @NonNull TextView adButton, @NonNull TextView adLimitText) {
        this.root = root;
        this.close = close;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.featureList = featureList;
        this.tvPrice = tvPrice;
        this.mainButton = mainButton;
        this.agreementCheckBox = agreementCheckBox;
        this.tvProtocol = tvProtocol;
        this.adArea = adArea;
        this.adButton = adButton;
        this.adLimitText = adLimitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentVipExitDetainmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): detached, and the root's layout_ attributes get
        // no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipExitDetainmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the LinearLayout root that bind needs;
        // addView on the next line runs only for a non-null parent with attachToParent true.
        View root = inflater.inflate(R.layout.fragment_vip_exit_detainment_dialog, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentVipExitDetainmentDialogBinding bind(@NonNull View root) {
        // The root cast is evaluated first, then the eleven finds in constructor order; for
        // example, a missing cb_protocol throws before protocol_area is searched.
        return new FragmentVipExitDetainmentDialogBinding((LinearLayout) root, find(root, R.id.close), find(root, R.id.feature_title), find(root, R.id.sub_title), find(root, R.id.feature_list), find(root, R.id.price), find(root, R.id.exit_dialog_bt_sub), find(root, R.id.cb_protocol), find(root, R.id.protocol_area), find(root, R.id.ad_area_obtain), find(root, R.id.ad_exit_dialog_bt_sub), find(root, R.id.ad_limit_text));
    }

    /**
     * V is inferred from each constructor parameter, so a child of the wrong class throws
     * ClassCastException in bind rather than here.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
