// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): the auth
// page's look. The settings are kept; the plain auth page (AuthPage) reads those it uses.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object[]> values;

    private AuthUIConfig(Map<String, Object[]> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** The arguments a setting was given, or null. */
    public Object[] get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder put(String name, Object... args) {
            values.put(name, args);
            return this;
        }

        public Builder setPrivacyOffsetY(int v0) {
            return put("privacyOffsetY", v0);
        }

        /**
         * The url (v1) is only stored: AuthPage shows v0 as plain text, where the SDK links it to
         * the url.
         */
        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("appPrivacyOne", v0, v1);
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("appPrivacyTwo", v0, v1);
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("appPrivacyColor", v0, v1);
        }

        public Builder setLogBtnToastHidden(boolean v0) {
            return put("logBtnToastHidden", v0);
        }

        public Builder setPrivacyMargin(int v0) {
            return put("privacyMargin", v0);
        }

        public Builder setUncheckedImgPath(String v0) {
            return put("uncheckedImgPath", v0);
        }

        public Builder setCheckedImgPath(String v0) {
            return put("checkedImgPath", v0);
        }

        /**
         * The status bar, navigation bar, logo, slogan, switch-account and orientation settings
         * are only stored, because AuthPage is a dialog and reads none of them.
         */
        public Builder setBottomNavColor(int v0) {
            return put("bottomNavColor", v0);
        }

        public Builder setStatusBarColor(int v0) {
            return put("statusBarColor", v0);
        }

        public Builder setWebViewStatusBarColor(int v0) {
            return put("webViewStatusBarColor", v0);
        }

        public Builder setNavHidden(boolean v0) {
            return put("navHidden", v0);
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return put("switchAccHidden", v0);
        }

        public Builder setPrivacyState(boolean v0) {
            return put("privacyState", v0);
        }

        public Builder setLogoHidden(boolean v0) {
            return put("logoHidden", v0);
        }

        public Builder setNumFieldOffsetY(int v0) {
            return put("numFieldOffsetY", v0);
        }

        public Builder setNumberSizeDp(int v0) {
            return put("numberSizeDp", v0);
        }

        public Builder setNumberColor(int v0) {
            return put("numberColor", v0);
        }

        public Builder setNumberTypeface(Typeface v0) {
            return put("numberTypeface", v0);
        }

        public Builder setSloganOffsetY(int v0) {
            return put("sloganOffsetY", v0);
        }

        public Builder setSloganTextSizeDp(int v0) {
            return put("sloganTextSizeDp", v0);
        }

        public Builder setSloganTextColor(int v0) {
            return put("sloganTextColor", v0);
        }

        public Builder setLogBtnOffsetY(int v0) {
            return put("logBtnOffsetY", v0);
        }

        public Builder setLogBtnHeight(int v0) {
            return put("logBtnHeight", v0);
        }

        public Builder setLogBtnMarginLeftAndRight(int v0) {
            return put("logBtnMarginLeftAndRight", v0);
        }

        public Builder setLogBtnTextSizeDp(int v0) {
            return put("logBtnTextSizeDp", v0);
        }

        public Builder setLogBtnText(String v0) {
            return put("logBtnText", v0);
        }

        public Builder setLogBtnTextColor(int v0) {
            return put("logBtnTextColor", v0);
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return put("logBtnBackgroundPath", v0);
        }

        public Builder setLightColor(boolean v0) {
            return put("lightColor", v0);
        }

        public Builder setPageBackgroundPath(String v0) {
            return put("pageBackgroundPath", v0);
        }

        /**
         * Neither the page animations nor the alert animations are applied, so both dialogs open
         * and close with the platform's default window animation.
         */
        public Builder setAuthPageActIn(String v0, String v1) {
            return put("authPageActIn", v0, v1);
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            return put("authPageActOut", v0, v1);
        }

        /**
         * AuthPage does not read the prefix or the suffix, so neither is added around the document
         * names in its privacy line.
         */
        public Builder setVendorPrivacyPrefix(String v0) {
            return put("vendorPrivacyPrefix", v0);
        }

        public Builder setVendorPrivacySuffix(String v0) {
            return put("vendorPrivacySuffix", v0);
        }

        public Builder setDialogHeight(int v0) {
            return put("dialogHeight", v0);
        }

        public Builder setDialogBottom(boolean v0) {
            return put("dialogBottom", v0);
        }

        public Builder setScreenOrientation(int v0) {
            return put("screenOrientation", v0);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean v0) {
            return put("privacyAlertIsNeedShow", v0);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v0) {
            return put("privacyAlertIsNeedAutoLogin", v0);
        }

        public Builder setPrivacyAlertMaskIsNeedShow(boolean v0) {
            return put("privacyAlertMaskIsNeedShow", v0);
        }

        public Builder setPrivacyAlertAlignment(int v0) {
            return put("privacyAlertAlignment", v0);
        }

        public Builder setPrivacyAlertBackgroundColor(int v0) {
            return put("privacyAlertBackgroundColor", v0);
        }

        public Builder setPrivacyAlertWidth(int v0) {
            return put("privacyAlertWidth", v0);
        }

        public Builder setPrivacyAlertHeight(int v0) {
            return put("privacyAlertHeight", v0);
        }

        /**
         * Not read: the alert's background is a plain ColorDrawable, with square corners.
         */
        public Builder setPrivacyAlertCornerRadiusArray(int[] v0) {
            return put("privacyAlertCornerRadiusArray", v0);
        }

        public Builder setPrivacyAlertMaskAlpha(float v0) {
            return put("privacyAlertMaskAlpha", v0);
        }

        public Builder setPrivacyAlertTitleTextSize(int v0) {
            return put("privacyAlertTitleTextSize", v0);
        }

        public Builder setPrivacyAlertTitleTypeface(Typeface v0) {
            return put("privacyAlertTitleTypeface", v0);
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean v0) {
            return put("privacyAlertCloseBtnShow", v0);
        }

        public Builder setPrivacyAlertTitleContent(String v0) {
            return put("privacyAlertTitleContent", v0);
        }

        public Builder setPrivacyAlertTitleColor(int v0) {
            return put("privacyAlertTitleColor", v0);
        }

        public Builder setPrivacyAlertTitleOffsetY(int v0) {
            return put("privacyAlertTitleOffsetY", v0);
        }

        public Builder setPrivacyAlertContentTextSize(int v0) {
            return put("privacyAlertContentTextSize", v0);
        }

        /**
         * Not read: the whole privacy line in the alert takes privacyAlertContentBaseColor, with
         * no separate colour for the document names.
         */
        public Builder setPrivacyAlertContentColor(int v0) {
            return put("privacyAlertContentColor", v0);
        }

        public Builder setPrivacyAlertContentBaseColor(int v0) {
            return put("privacyAlertContentBaseColor", v0);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int v0) {
            return put("privacyAlertContentHorizontalMargin", v0);
        }

        public Builder setPrivacyAlertContentAlignment(int v0) {
            return put("privacyAlertContentAlignment", v0);
        }

        public Builder setPrivacyAlertContentVerticalMargin(int v0) {
            return put("privacyAlertContentVerticalMargin", v0);
        }

        public Builder setPrivacyAlertBtnTextColor(int v0) {
            return put("privacyAlertBtnTextColor", v0);
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String v0) {
            return put("privacyAlertBtnBackgroundImgPath", v0);
        }

        public Builder setPrivacyAlertBtnTextSize(int v0) {
            return put("privacyAlertBtnTextSize", v0);
        }

        public Builder setPrivacyAlertBtnWidth(int v0) {
            return put("privacyAlertBtnWidth", v0);
        }

        public Builder setPrivacyAlertBtnHeigth(int v0) {
            return put("privacyAlertBtnHeigth", v0);
        }

        public Builder setPrivacyAlertBtnHorizontalMargin(int v0) {
            return put("privacyAlertBtnHorizontalMargin", v0);
        }

        public Builder setPrivacyAlertBtnGrivaty(int[] v0) {
            return put("privacyAlertBtnGrivaty", v0);
        }

        public Builder setPrivacyAlertBtnContent(String v0) {
            return put("privacyAlertBtnContent", v0);
        }

        public Builder setPrivacyAlertEntryAnimation(String v0) {
            return put("privacyAlertEntryAnimation", v0);
        }

        public Builder setPrivacyAlertExitAnimation(String v0) {
            return put("privacyAlertExitAnimation", v0);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
