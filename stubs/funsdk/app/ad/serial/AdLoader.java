// Stand-in for the FunAdSdk ad mediation SDK (not served): the manager that keeps each sid's loaders. No network SDK is present and no slot
// config can be fetched, so no sid has a loader: every load fails as "no fill" through the callback,
// on the main thread, as the SDK reports it.
package app.ad.serial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ad.core.AdLoader2;
import app.ad.core.AdManager;
import app.ad.core.AdRequest;
import app.ad.core.AdSidCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class AdLoader implements AdManager {
    public final Object callbacksLock = new Object();
    public final List<AdSidCallback> callbacks = new ArrayList<>();
    public final HashMap<String, LinkedHashMap<SlotId, AdLoader2>> slotLoaders = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The loaders of this sid, or null when it has none. */
    public Collection<AdLoader2> getLoaders(String sid) {
        synchronized (slotLoaders) {
            LinkedHashMap<SlotId, AdLoader2> loaders = slotLoaders.get(sid);
            return loaders == null || loaders.isEmpty() ? null : new ArrayList<>(loaders.values());
        }
    }

    @Override
    public void loadInterstitial(Context context, AdRequest request, AdSidCallback callback) {
        loadAd(context, request, callback);
    }

    public void loadAd(Context context, AdRequest request, AdSidCallback callback) {
        String sid = request.sid;
        if (getLoaders(sid) == null) {
            AdLogger.d("No fill for sid:" + sid);
            main.post(() -> callback.onError(sid));
            return;
        }
        synchronized (callbacksLock) {
            callbacks.add(callback);
        }
    }
}
