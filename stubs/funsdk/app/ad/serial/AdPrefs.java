// Stand-in for the FunAdSdk ad mediation SDK (not served): the SDK's report counters, kept in the ad
// preferences ("ad_cfg", where the app keeps the SDK's other keys): reports sent ("key_rpt_suc_c"),
// reports failed ("key_rpt_fai_c") and any count saved under its key.
package app.ad.serial;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AppContextHolder;

public final class AdPrefs {
    private AdPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("ad_cfg", Context.MODE_PRIVATE);
    }

    public static int successCount() {
        return prefs().getInt("key_rpt_suc_c", 0);
    }

    public static int failureCount() {
        return prefs().getInt("key_rpt_fai_c", 0);
    }

    public static void saveCount(String key, int count) {
        prefs().edit().putInt(key, count).apply();
    }
}
