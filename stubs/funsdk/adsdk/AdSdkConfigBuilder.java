// Stand-in for the FunAdSdk ad mediation SDK (not served): the builder of its config.
package adsdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdSdkConfigBuilder {
    public final Context context;
    public String appName;
    public String appId;
    public String userId;
    public boolean logEnabled;
    public final Map<String, Object> modules = new LinkedHashMap<>();

    public AdSdkConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
}
