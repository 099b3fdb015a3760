// Stand-in for the FunAdSdk ad mediation SDK (not served): its config (app, user, network modules, privacy settings, callbacks).
package adsdk;

import android.content.Context;

import java.util.Map;

public final class AdSdkConfig {
    public static final class PrivacySettings {
        public boolean personalRecommend = true;
    }

    public static final class CallbackHolder {
        public AdSdkInitListener initCallback;
    }

    public final Context context;
    public final String appName;
    public final String appId;
    public final String userId;
    public final boolean logEnabled;
    public final Map<String, Object> modules;
    public final PrivacySettings privacySettings = new PrivacySettings();
    public final CallbackHolder callbackHolder = new CallbackHolder();

    public AdSdkConfig(AdSdkConfigBuilder builder) {
        context = builder.context;
        appName = builder.appName;
        appId = builder.appId;
        userId = builder.userId;
        logEnabled = builder.logEnabled;
        modules = builder.modules;
    }
}
