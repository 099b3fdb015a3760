// Stand-in for the Alipay SDK (com.alipay.sdk.app, not served): sign-in authorisation. There is no
// Alipay app to ask: every authV2 grants (resultStatus 9000, result_code 200) with an auth code made
// from the request, unless a test has called answerCancelled(true): then it answers "user
// cancelled" (6001). The OpenAuthTask stand-in (app.util2.AppContextProvider) answers the same way.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    static volatile boolean cancelled;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: makes every later auth (AuthTask and OpenAuthTask) answer cancelled, or grant again. */
    public static void answerCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public static boolean isCancelled() {
        return cancelled;
    }

    /** The auth code Alipay would issue for this request. */
    public static String authCode(String request) {
        return "ac" + Integer.toHexString(String.valueOf(request).hashCode() & 0x7fffffff);
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (cancelled) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + authCode(authInfo));
            result.put("memo", "");
        }
        return result;
    }
}
