// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): its auth
// page. A plain dialog over the caller's activity, built from what the app registered: its xml
// layouts (inflated, handed to their delegate's onViewCreated), its views (CustomInterface.onClick on
// tap), the masked number, and the AuthUIConfig's login button and privacy line with its box; sizes
// are the config's, in dp. Login with the box unticked shows the privacy alert (title, the privacy
// line, the views registered for it, the config's confirm button, which ticks the box).
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Only the app's two document names go into the privacy line, as plain text, where the SDK also
 * names the carrier's own service terms and makes each name a link to its page.
 */
final class AuthPage {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final PhoneNumberAuthHelper helper;
    private final Activity activity;
    private final AuthUIConfig config;
    private final Dialog page;
    private final CheckBox box;
    private Dialog alert;

    AuthPage(PhoneNumberAuthHelper helper, Activity activity, AuthUIConfig config,
             List<AuthRegisterXmlConfig> xmls, Map<String, AuthRegisterViewConfig> views) {
        this.helper = helper;
        this.activity = activity;
        this.config = config;
        RelativeLayout body = new RelativeLayout(activity);
        for (AuthRegisterXmlConfig xml : xmls) {
            View root = LayoutInflater.from(activity).inflate(xml.layoutId, body, false);
            body.addView(root);
            xml.delegate.setRootView(root);
            xml.delegate.onViewCreated(root);
        }
        TextView number = text(PhoneNumberAuthHelper.MASKED_NUMBER, "numberSizeDp", "numberColor");
        number.setTypeface((Typeface) get("numberTypeface", null));
        body.addView(number, below("numFieldOffsetY", WRAP, WRAP));
        // A plain CheckBox: checkedImgPath and uncheckedImgPath are not applied to it.
        box = new CheckBox(activity);
        box.setChecked((Boolean) get("privacyState", false));
        box.setText(privacyLine());
        // Only the first of the two colours given is used, for the whole line, where the SDK gives
        // the document names the second colour.
        box.setTextColor((Integer) get("appPrivacyColor", Color.GRAY));
        box.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        body.addView(box, below("privacyOffsetY", WRAP, WRAP));
        TextView login = text((String) get("logBtnText", ""), "logBtnTextSizeDp", "logBtnTextColor");
        login.setGravity(Gravity.CENTER);
        login.setBackground(drawable("logBtnBackgroundPath"));
        login.setOnClickListener(v -> login());
        RelativeLayout.LayoutParams lp = below("logBtnOffsetY", MATCH, dp("logBtnHeight"));
        lp.leftMargin = lp.rightMargin = dp("logBtnMarginLeftAndRight");
        body.addView(login, lp);
        add(body, views.values());
        int gravity = (Boolean) get("dialogBottom", false) ? Gravity.BOTTOM : Gravity.CENTER;
        page = show(body, MATCH, dp("dialogHeight"), drawable("pageBackgroundPath"), gravity);
        page.setOnCancelListener(d -> helper.cancelled());
    }

    void quit() {
        quitAlert();
        page.dismiss();
    }

    void quitAlert() {
        if (alert != null) alert.dismiss();
        alert = null;
    }

    private void login() {
        // With the box unticked and no alert wanted, nothing happens here, where the SDK shows a
        // toast unless logBtnToastHidden is set.
        if (box.isChecked()) helper.loggedIn();
        else if ((Boolean) get("privacyAlertIsNeedShow", false)) showAlert();
    }

    private void showAlert() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = text((String) get("privacyAlertTitleContent", ""), "privacyAlertTitleTextSize", "privacyAlertTitleColor");
        title.setTypeface((Typeface) get("privacyAlertTitleTypeface", null));
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH, WRAP);
        lp.topMargin = dp("privacyAlertTitleOffsetY");
        root.addView(title, lp);
        TextView content = text(privacyLine(), "privacyAlertContentTextSize", "privacyAlertContentBaseColor");
        content.setGravity((Integer) get("privacyAlertContentAlignment", Gravity.CENTER));
        lp = new LinearLayout.LayoutParams(MATCH, WRAP);
        lp.setMargins(dp("privacyAlertContentHorizontalMargin"), dp("privacyAlertContentVerticalMargin"),
                dp("privacyAlertContentHorizontalMargin"), dp("privacyAlertContentVerticalMargin"));
        root.addView(content, lp);
        RelativeLayout bar = new RelativeLayout(activity);
        TextView confirm = text((String) get("privacyAlertBtnContent", ""), "privacyAlertBtnTextSize", "privacyAlertBtnTextColor");
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackground(drawable("privacyAlertBtnBackgroundImgPath"));
        confirm.setOnClickListener(v -> {
            box.setChecked(true);
            quitAlert();
            if ((Boolean) get("privacyAlertIsNeedAutoLogin", false)) login();
        });
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(dp("privacyAlertBtnWidth"), dp("privacyAlertBtnHeigth"));
        for (int verb : (int[]) get("privacyAlertBtnGrivaty", new int[0])) bp.addRule(verb);
        bp.rightMargin = (Integer) get("privacyAlertBtnHorizontalMargin", 0); // given in px
        bar.addView(confirm, bp);
        add(bar, helper.privacyViewConfigs.values());
        root.addView(bar, new LinearLayout.LayoutParams(MATCH, WRAP));
        alert = show(root, dp("privacyAlertWidth"), dp("privacyAlertHeight"),
                new ColorDrawable((Integer) get("privacyAlertBackgroundColor", Color.WHITE)), Gravity.CENTER);
    }

    /** The views the app registered, each calling its CustomInterface on tap. */
    private static void add(ViewGroup parent, Collection<AuthRegisterViewConfig> views) {
        for (AuthRegisterViewConfig c : views) {
            if (c.view.getParent() != null) ((ViewGroup) c.view.getParent()).removeView(c.view);
            parent.addView(c.view);
            if (c.customInterface != null) c.view.setOnClickListener(v -> c.customInterface.onClick(v.getContext()));
        }
    }

    private Dialog show(View content, int width, int height, Drawable background, int gravity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        Window w = d.getWindow();
        w.setBackgroundDrawable(background);
        w.setLayout(width, height);
        w.setGravity(gravity);
        d.show();
        return d;
    }

    private String privacyLine() {
        return "同意" + get("appPrivacyOne", "") + "和" + get("appPrivacyTwo", "");
    }

    private TextView text(String s, String size, String color) {
        TextView t = new TextView(activity);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (Integer) get(size, 14));
        t.setTextColor((Integer) get(color, Color.BLACK));
        return t;
    }

    /** Centred, the named offset under the page's top. */
    private RelativeLayout.LayoutParams below(String offset, int width, int height) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.topMargin = dp(offset);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return lp;
    }

    private Drawable drawable(String setting) {
        int id = activity.getResources().getIdentifier((String) get(setting, ""), "drawable", activity.getPackageName());
        return id == 0 ? null : activity.getDrawable(id);
    }

    private int dp(String setting) {
        return Math.round((Integer) get(setting, 0) * activity.getResources().getDisplayMetrics().density);
    }

    /** The first argument the app gave a setting, else the fallback. */
    private Object get(String setting, Object fallback) {
        Object[] args = config.get(setting);
        return args == null ? fallback : args[0];
    }
}
