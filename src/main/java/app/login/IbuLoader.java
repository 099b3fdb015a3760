/*
 * RetryableLoader that posts to the base URL plus "/ibu". A response with result 1 is cached with
 * its iss value under key_ibu_config; the config listener's onPaidUserIdentified is called and
 * "xh_is_ibu" is tracked. needsLoad requests a fetch only while the config enables it and nothing
 * is cached, so one stored response stops further fetches.
 */
package app.login;

import app.deviceid.DeviceInfo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class IbuLoader extends RetryableLoader {
    public static final IbuLoader INSTANCE = new IbuLoader();

    @Override
    public final String getPath() {
        return EventTracker.getBaseUrl() + "/ibu";
    }

    @Override
    public final boolean handleResponse(JSONObject jsonObject) {
        // Missing fields default to 0, so a response without "result" counts as a failure.
        int result = jsonObject.optInt("result", 0);
        int iss = jsonObject.optInt("iss", 0);
        // Returning false leaves the cache empty, so needsLoad keeps asking for a fetch.
        if (result != 1) {
            return false;
        }
        JSONObject ibuJson = null;
        try {
            ibuJson = new JSONObject();
            ibuJson.put("result", result);
            ibuJson.put("iss", iss);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            ibuJson = null;
        }
        // If building the JSON failed nothing is cached, but the listener and the event below
        // still fire and true is returned.
        if (ibuJson != null) {
            DeviceInfo.getPrefs().edit().putString("key_ibu_config", ibuJson.toString()).apply();
        }
        ConfigListener listener = EventTracker.config != null ? EventTracker.config.listener : null;
        if (listener != null) {
            listener.onPaidUserIdentified();
        }
        EventTracker.track("xh_is_ibu", null);
        return true;
    }

    @Override
    public final String getName() {
        return "IbuConfigLoader";
    }

    @Override
    public final boolean needsLoad() {
        // Needs both a config with ibuEnabled set and no cached value; without a config it never
        // loads.
        boolean needLoad = EventTracker.config != null && EventTracker.config.ibuEnabled;
        if (needLoad) {
            needLoad = DeviceInfo.getIbuConfig() == null;
            if (needLoad && EventTracker.isDebug()) {
                Log.e("FunReportSdk", "IbuConfigLoader 数据为空，需尝试拉取");
            }
        }
        return needLoad;
    }
}
