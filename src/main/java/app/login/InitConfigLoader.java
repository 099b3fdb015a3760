/*
 * RetryableLoader that posts to the base URL plus "/einit". It parses the response with
 * InitConfig.parse, caches ma, channel, cpid, aid, cid and content as JSON under key_init_config,
 * and passes content to the config listener's onExtraConfigLoad. needsLoad asks for a fetch only
 * while no init config is cached.
 */
package app.login;

import app.config.InitConfig;
import app.deviceid.DeviceInfo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitConfigLoader extends RetryableLoader {

    public static final InitConfigLoader INSTANCE = new InitConfigLoader();

    @Override
    public final String getPath() {
        return EventTracker.getBaseUrl() + "/einit";
    }

    @Override
    public final boolean handleResponse(JSONObject jsonObject) {
        JSONObject cachedJson = null;
        // Each parsed field is cast to String before it is copied into the cache object.
        InitConfig initData = InitConfig.parse(jsonObject);
        try {
            cachedJson = new JSONObject();
            cachedJson.put("ma", (String) initData.ma);
            cachedJson.put("channel", (String) initData.channel);
            cachedJson.put("cpid", (String) initData.cpid);
            cachedJson.put("aid", (String) initData.aid);
            cachedJson.put("cid", (String) initData.cid);
            cachedJson.put("content", (String) initData.content);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            cachedJson = null;
        }
        // A JSON failure skips caching, so needsLoad keeps returning true and a later call loads
        // again.
        if (cachedJson != null) {
            DeviceInfo.getPrefs().edit().putString("key_init_config", cachedJson.toString()).apply();
        }
        ConfigListener listener = EventTracker.config != null ? EventTracker.config.listener : null;
        if (listener != null) {
            listener.onExtraConfigLoad((String) initData.content);
        }
        // Returns true whenever parsing did not throw, even when nothing could be cached.
        return true;
    }

    @Override
    public final String getName() {
        return "InitConfigLoader";
    }

    @Override
    public final boolean needsLoad() {
        // Unlike IbuLoader, no config flag gates this loader; only the cache decides.
        boolean needLoad = DeviceInfo.getInitConfig() == null;
        if (needLoad && EventTracker.isDebug()) {
            Log.e("FunReportSdk", "InitConfigLoader 数据为空，需尝试拉取");
        }
        return needLoad;
    }
}
