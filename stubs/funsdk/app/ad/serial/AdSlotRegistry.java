// Stand-in for the FunAdSdk ad mediation SDK (not served): the slot config and the manager. The config comes from the SDK's server, which is not
// here, so the registry stays empty and init completes with no slots.
package app.ad.serial;

import adsdk.AdSdkCore;
import adsdk.AdSdkInitListener;
import app.ad.core.AdEnvironment;

import java.util.HashMap;
import java.util.Map;

public final class AdSlotRegistry {
    public static final AdLoader manager = new AdLoader();
    public static AdSdkInitListener callback;
    private static final Map<String, SlotId> slots = new HashMap<>();

    private AdSlotRegistry() {
    }

    public static SlotId findSlotId(String sid) {
        synchronized (slots) {
            return slots.get(sid);
        }
    }

    /** Refreshes the slot config; with no server it stays empty, and init is reported complete. */
    public static void update(boolean notify) {
        if (AdSdkCore.config != null) AdEnvironment.AppContextHolder.context = AdSdkCore.config.context;
        if (!notify) return;
        if (AdSdkCore.listener != null) AdSdkCore.listener.onComplete();
        if (callback != null) callback.onComplete();
    }
}
