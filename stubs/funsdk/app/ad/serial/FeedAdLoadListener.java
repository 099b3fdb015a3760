// Stand-in for the FunAdSdk ad mediation SDK (not served): the SDK's strategy preferences (layer records
// and load counts per slot), kept with its other keys in "ad_cfg".
package app.ad.serial;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AppContextHolder;

public final class FeedAdLoadListener {
    public static final SharedPreferences configStore = AppContextHolder.getAppContext().getSharedPreferences("ad_cfg", Context.MODE_PRIVATE);
    public static final SharedPreferences.Editor editor = configStore.edit();

    private FeedAdLoadListener() {
    }
}
