// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth, not served): the helper.
// There is no carrier gateway here, so it answers as a phone with a SIM and a mobile network does:
// the environment check reports 600024, the page pre-fetch succeeds, and getLoginToken shows a
// plain auth page over the caller's activity (AuthPage), built from what the app registered, then
// reports 600001; its login reports 600000 with a token made from the request (the app then logs in
// with it). The back key on the page reports 700000. After a test's answerNoSim(true) it answers as
// a phone without a usable SIM: every check and token request fails with 600007 and no page shows.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The number the page shows, masked as the carrier hands it out. */
    static final String MASKED_NUMBER = "138****0000";
    private static PhoneNumberAuthHelper instance;
    private static volatile boolean noSim;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    final Map<String, AuthRegisterViewConfig> privacyViewConfigs = new LinkedHashMap<>();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private final List<AuthRegisterXmlConfig> privacyXmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;
    private AuthPage page;

    public static class Reporter {
        private boolean loggerEnabled;

        public void setLoggerEnable(boolean enable) {
            loggerEnabled = enable;
        }

        public boolean isLoggerEnabled() {
            return loggerEnabled;
        }
    }

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    /** For tests: makes every later check and token request fail as "no SIM" (600007), or succeed again. */
    public static void answerNoSim(boolean answer) {
        noSim = answer;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(listener);
        else instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void addPrivacyAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        privacyViewConfigs.put(name, config);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    public void removePrivacyAuthRegisterViewConfig() {
        privacyViewConfigs.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removePrivacyRegisterXmlConfig() {
        privacyXmlConfigs.clear();
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        if (noSim) fail(listener);
        else answer(listener, true, ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null);
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        if (noSim) {
            fail(listener);
            return;
        }
        handler.post(() -> {
            quitLoginPage();
            page = new AuthPage(this, (Activity) context, uiConfig, xmlConfigs, viewConfigs);
            answer(listener, true, ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null);
        });
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener l) {
        if (l != null) handler.post(() -> {
            if (noSim) l.onTokenFailed("", noSim());
            else l.onTokenSuccess("");
        });
    }

    public void quitLoginPage() {
        if (page != null) page.quit();
        page = null;
    }

    public void quitPrivacyPage() {
        if (page != null) page.quitAlert();
    }

    public void hideLoginLoading() {
    }

    /** The page's login with the privacy box ticked: 600000 and a token made from the request. */
    void loggedIn() {
        String token = "tk" + Integer.toHexString((sdkInfo + MASKED_NUMBER).hashCode() & 0x7fffffff);
        answer(listener, true, ResultCode.CODE_SUCCESS, "获取token成功", token);
    }

    /** The back key on the page. */
    void cancelled() {
        answer(listener, false, ResultCode.CODE_ERROR_USER_CANCEL, "用户取消登录", null);
    }

    private void answer(TokenResultListener l, boolean success, String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        if (l != null) handler.post(() -> {
            if (success) l.onTokenSuccess(ret.toJsonString());
            else l.onTokenFailed(ret.toJsonString());
        });
    }

    private void fail(TokenResultListener l) {
        if (l != null) handler.post(() -> l.onTokenFailed(noSim()));
    }

    private static String noSim() {
        TokenRet ret = new TokenRet();
        ret.setCode(ResultCode.CODE_ERROR_NO_SIM_FAIL);
        ret.setMsg(ResultCode.MSG_ERROR_NO_SIM_FAIL);
        return ret.toJsonString();
    }
}
