/*
 * Each factory or constructor starts from the private constructor, which sets rootLayout and
 * records the variant number, then fills its own group of fields. Variants 0 to 2 are looked up
 * here with findViewById; variants 4 and 5 come from public constructors whose views the caller
 * supplies. Readers must check variant before touching a group's fields, since the others stay
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrarex.input.R;

/**
 * One binding class for several layouts (the variant says which): 0 alert_dialog, 1
 * fragment_home_main, 2 activity_guide_input_setting (with its tips view msg), 4 item_message, 5
 * activity_user_logout. Only the fields of the variant's layout are set.
 */
public final class AlertDialogBinding implements ViewBinding {

    /**
     * The public constructors store whatever value the caller passes, without checking it against
     * the views given.
     */
    public final int variant;

    @NonNull public final ConstraintLayout rootLayout;

    // alert_dialog
    public TextView title, msg, positiveBtn, neutralBtn, negativeBtn, additionalBtn;
    /**
     * Only bind sets this; it stays null in every other variant.
     */
    public View buttonFlow;

    // fragment_home_main (the tab labels are also read under their page names)
    public ViewPager2 pager, viewPager;
    /**
     * Null except in variant 1, where the positional name and the page name of each pair hold the
     * same view.
     */
    public View firstTab, secondTab, thirdTab, fourthTab, theme, read, chat, usefulExpressions;
    public LottieAnimationView tabIndicator;

    // activity_guide_input_setting
    public View backButton, stepOneButton, stepTwoButton;
    /**
     * Set only by inflateGuide, together with msg from the alert group.
     */
    public LottieAnimationView clickAnimationOne, clickAnimationTwo;

    // item_message
    public TextView bodyView, timeView, titleView;
    /**
     * Filled only by the item_message constructor.
     */
    public View contentLayout, iconView, innerLayout, unreadPrompt;

    // activity_user_logout
    public View closeButton, logoutButton, confirmCheckBox, agreementText, titleLayout, titleText, hintText;

    /**
     * Shared start of every path: stores root and variant, leaving all group fields null until the
     * caller fills them.
     */
    private AlertDialogBinding(ConstraintLayout root, int variant) {
        this.rootLayout = root;
        this.variant = variant;
    }

    /**
     * The item_message constructor; the views land in wider View or TextView fields, so callers
     * cast to reach ImageView or ShapeableImageView methods.
     */
    public AlertDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView bodyView, @NonNull ConstraintLayout contentLayout,
                              @NonNull ImageView iconView, @NonNull ConstraintLayout innerLayout, @NonNull TextView timeView,
                              @NonNull TextView titleView, @NonNull ShapeableImageView unreadPrompt, int variant) {
        this(root, variant);
        this.bodyView = bodyView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.innerLayout = innerLayout;
        this.timeView = timeView;
        this.titleView = titleView;
        this.unreadPrompt = unreadPrompt;
    }

    /**
     * The activity_user_logout constructor; confirmCheckBox is stored as a plain View, so reading
     * its checked state needs a cast back to the checkbox type.
     */
    public AlertDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton, @NonNull TextView logoutButton,
                              @NonNull AppCompatCheckBox confirmCheckBox, @NonNull TextView agreementText,
                              @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText, @NonNull TextView hintText, int variant) {
        this(root, variant);
        this.closeButton = closeButton;
        this.logoutButton = logoutButton;
        this.confirmCheckBox = confirmCheckBox;
        this.agreementText = agreementText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    /** alert_dialog. */
    @NonNull
    public static AlertDialogBinding bind(@NonNull View view) {
        // view must be a ConstraintLayout. findViewById results are not checked, so an id missing
        // from the layout leaves its field null instead of failing.
        AlertDialogBinding b = new AlertDialogBinding((ConstraintLayout) view, 0);
        b.title = view.findViewById(R.id.title);
        b.msg = view.findViewById(R.id.msg);
        b.positiveBtn = view.findViewById(R.id.positive_btn);
        b.neutralBtn = view.findViewById(R.id.neutral_btn);
        b.negativeBtn = view.findViewById(R.id.negative_btn);
        b.additionalBtn = view.findViewById(R.id.additional_btn);
        b.buttonFlow = view.findViewById(R.id.button_flow);
        return b;
    }

    /** fragment_home_main. */
    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root has no layout params until it is added somewhere.
        View view = inflater.inflate(R.layout.fragment_home_main, null, false);
        AlertDialogBinding b = new AlertDialogBinding((ConstraintLayout) view, 1);
        // pager and viewPager are the same ViewPager2, so either name can be used.
        b.pager = b.viewPager = view.findViewById(R.id.home_main_pager);
        b.firstTab = b.theme = view.findViewById(R.id.home_main_first_tab);
        b.secondTab = b.read = view.findViewById(R.id.home_main_second_tab);
        b.thirdTab = b.chat = view.findViewById(R.id.home_main_third_tab);
        b.fourthTab = b.usefulExpressions = view.findViewById(R.id.home_main_fourth_tab);
        b.tabIndicator = view.findViewById(R.id.home_main_tab_indicator);
        return b;
    }

    /** activity_guide_input_setting. */
    @NonNull
    public static AlertDialogBinding inflateGuide(@NonNull LayoutInflater inflater) {
        // Same unparented inflation as inflate; the root must again be a ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_guide_input_setting, null, false);
        AlertDialogBinding b = new AlertDialogBinding((ConstraintLayout) view, 2);
        b.backButton = view.findViewById(R.id.back);
        b.stepOneButton = view.findViewById(R.id.guide_step_one_button);
        b.stepTwoButton = view.findViewById(R.id.guide_step_two_button);
        b.clickAnimationOne = view.findViewById(R.id.guide_click_animation_one);
        b.clickAnimationTwo = view.findViewById(R.id.guide_click_animation_two);
        // The tips view reuses the alert group's msg field, so msg is set in variants 0 and 2.
        b.msg = view.findViewById(R.id.msg);
        return b;
    }

    @NonNull
    public ConstraintLayout rootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same view as rootLayout().
        return rootLayout;
    }
}
