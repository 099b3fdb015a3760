/*
 * Binds the views of layout fragment_mult_product to typed fields. Instances come only from bind,
 * which inflate calls after inflating the layout. bind looks up each required id under the given
 * root and passes the views to the private constructor in a fixed order. A missing id stops
 * binding with a NullPointerException naming that resource, so every field of a bound instance is
 * set. CountDownCallback writes its countdown into vipMultipleTvCloseTimer and, when time is up,
 * hides that text and may show back.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.base.subscribe.R;
import com.base.subscribe.widget.banner.indictor.BannerIndicator;

/** The multi-product member page. Hand-written view binding of layout fragment_mult_product. */
public final class FragmentMultProductBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the inflated root to FrameLayout, so a layout with another
     * root type fails there.
     */
    @NonNull public final FrameLayout root;
    @NonNull public final View pageBackground;
    @NonNull public final View mask;
    @NonNull public final View viewStatus;
    /**
     * Made visible at the end of a countdown only when the fragment's isShowCloseIcon is set, and
     * hidden otherwise.
     */
    @NonNull public final ImageView back;
    @NonNull public final LinearLayout referContentBox;
    @NonNull public final View referHeightView;
    @NonNull public final View topPlaceholder;
    @NonNull public final LinearLayout contentBox;
    @NonNull public final ViewPager2 viewPager2;
    @NonNull public final BannerIndicator dotsIndicator;
    @NonNull public final ImageView tvProBadge;
    @NonNull public final TextView tvSubFeatureTitle;
    @NonNull public final TextView tvSubFeatureDescribe;
    @NonNull public final LinearLayout productArea;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Holds the remaining seconds during a countdown and is hidden once it ends.
     */
    @NonNull public final TextView vipMultipleTvCloseTimer;
    @NonNull public final RadioGroup rgPayWay;
    @NonNull public final RadioButton rbWxPay;
    @NonNull public final View rbGap;
    @NonNull public final RadioButton rbAliPay;
    @NonNull public final TextView tvRenewalHint;
    @NonNull public final FrameLayout animArea;
    @NonNull public final TextView btTopScript;
    @NonNull public final LottieAnimationView tvBottomBtn;
    @NonNull public final CheckBox cbProtocol;
    @NonNull public final TextView tvProtocol;
    @NonNull public final TextView tvVipInstructions;
    @NonNull public final LinearLayout networkErrorBox;
    @NonNull public final ImageView ivNetworkError;
    @NonNull public final TextView tvNetworkTry;

    /**
     * Private, so instances come only from bind. bind's argument order must match this parameter
     * list exactly, because many neighbouring parameters share a type and a swap would still
     * compile.
     */
    private FragmentMultProductBinding(@NonNull FrameLayout root, @NonNull View pageBackground, @NonNull View mask, @NonNull View viewStatus, @NonNull ImageView back, @NonNull LinearLayout referContentBox, @NonNull View referHeightView, @NonNull View topPlaceholder, @NonNull LinearLayout contentBox, @NonNull ViewPager2 viewPager2, @NonNull BannerIndicator dotsIndicator, @NonNull ImageView tvProBadge, @NonNull TextView tvSubFeatureTitle, @NonNull TextView tvSubFeatureDescribe, @NonNull LinearLayout productArea, @NonNull RecyclerView recyclerView, @NonNull TextView vipMultipleTvCloseTimer, @NonNull RadioGroup rgPayWay, @NonNull RadioButton rbWxPay, @NonNull View rbGap, @NonNull RadioButton rbAliPay, @NonNull TextView tvRenewalHint, @NonNull FrameLayout animArea, @NonNull TextView btTopScript, @NonNull LottieAnimationView tvBottomBtn, @NonNull CheckBox cbProtocol, @NonNull TextView tvProtocol, @NonNull TextView tvVipInstructions, @NonNull LinearLayout networkErrorBox, @NonNull ImageView ivNetworkError, @NonNull TextView tvNetworkTry) {
        this.root = root;
        this.pageBackground = pageBackground;
        this.mask = mask;
        this.viewStatus = viewStatus;
        this.back = back;
        this.referContentBox = referContentBox;
        this.referHeightView = referHeightView;
        this.topPlaceholder = topPlaceholder;
        this.contentBox = contentBox;
        this.viewPager2 = viewPager2;
        this.dotsIndicator = dotsIndicator;
        this.tvProBadge = tvProBadge;
        this.tvSubFeatureTitle = tvSubFeatureTitle;
        this.tvSubFeatureDescribe = tvSubFeatureDescribe;
        this.productArea = productArea;
        this.recyclerView = recyclerView;
        this.vipMultipleTvCloseTimer = vipMultipleTvCloseTimer;
        this.rgPayWay = rgPayWay;
        this.rbWxPay = rbWxPay;
        this.rbGap = rbGap;
        this.rbAliPay = rbAliPay;
        this.tvRenewalHint = tvRenewalHint;
        this.animArea = animArea;
        this.btTopScript = btTopScript;
        this.tvBottomBtn = tvBottomBtn;
        this.cbProtocol = cbProtocol;
        this.tvProtocol = tvProtocol;
        this.tvVipInstructions = tvVipInstructions;
        this.networkErrorBox = networkErrorBox;
        this.ivNetworkError = ivNetworkError;
        this.tvNetworkTry = tvNetworkTry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root as passed to the constructor, which is the view that
        // inflate created.
        return root;
    }

    @NonNull
    public static FragmentMultProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's layout_ attributes produce no layout params
        // until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, so the parent
        // still supplies layout params while attaching stays optional. With attachToParent true
        // but a null parent, nothing is added.
        View root = inflater.inflate(R.layout.fragment_mult_product, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentMultProductBinding bind(@NonNull View root) {
        // Lookups run left to right, so when several ids are missing, the first one in this list
        // is the one reported.
        return new FragmentMultProductBinding((FrameLayout) root, find(root, R.id.page_background), find(root, R.id.mask), find(root, R.id.view_status), find(root, R.id.back), find(root, R.id.refer_content_box), find(root, R.id.refer_height_view), find(root, R.id.top_placeholder), find(root, R.id.content_box), find(root, R.id.view_pager2), find(root, R.id.dots_indicator), find(root, R.id.tv_pro_badge), find(root, R.id.tv_sub_feature_title), find(root, R.id.tv_sub_feature_describe), find(root, R.id.product_area), find(root, R.id.recycler_view), find(root, R.id.vip_multiple_tv_close_timer), find(root, R.id.rg_pay_way), find(root, R.id.rb_wx_pay), find(root, R.id.rb_gap), find(root, R.id.rb_ali_pay), find(root, R.id.tv_renewal_hint), find(root, R.id.anim_area), find(root, R.id.bt_top_script), find(root, R.id.tv_bottom_btn), find(root, R.id.cb_protocol), find(root, R.id.tv_protocol), find(root, R.id.tv_vip_instructions), find(root, R.id.network_error_box), find(root, R.id.iv_network_error), find(root, R.id.tv_network_try));
    }

    private static <V extends View> V find(View root, int id) {
        // The generic type is inferred from the constructor parameter, so a view of the wrong
        // class passes here and fails with ClassCastException in bind.
        V view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the id through getResourceName, which itself throws if the id is
            // not a resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
