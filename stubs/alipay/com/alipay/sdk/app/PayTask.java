// Stand-in for the Alipay SDK (com.alipay.sdk.app, not served): payment. No payment can be made
// here: every payV2 answers the SDK's "user cancelled" result (resultStatus 6001), so nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String USER_CANCEL = "6001";
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", USER_CANCEL);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + USER_CANCEL + "};memo={用户中途取消};result={}";
    }

    public void dismissLoading() {
    }

    public String getVersion() {
        return "stand-in";
    }
}
