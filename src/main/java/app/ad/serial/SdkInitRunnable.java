/*
 * Builds one ad network module per pending group by class name, putting each into the shared
 * modules map, and then reports the whole map as initialised, with the start time and callback it
 * was given.
 */
package app.ad.serial;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.track.AdModuleInstance;
import app.ad.model.AdGroup;
import app.util.AppUtils;
import sdk.AdSettings;

/**
 * Initialises, off the main thread, the networks AppUtils.initAllSsp does not start itself (each
 * by its module class, com.fun.ad.sdk.channel.&lt;Type&gt;Module), then reports every module as
 * initialised.
 */
public final class SdkInitRunnable implements Runnable {
    private final List<AdGroup> pending;
    private final AdSettings settings;
    private final Map<String, AdModuleInstance> modules;
    private final long startTime;
    private final ContinuationHolder callback;

    public SdkInitRunnable(List<AdGroup> pending, AdSettings settings, Map<String, AdModuleInstance> modules, long startTime, ContinuationHolder callback) {
        this.pending = pending;
        this.settings = settings;
        this.modules = modules;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (AdGroup group : pending) {
            String type = group.type;
            // The type's first letter is upper-cased in the root locale and the rest is kept, so a
            // type of "ks" gives com.fun.ad.sdk.channel.KsModule.
            String className = "com.fun.ad.sdk.channel." + type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + "Module";
            // Each create holds the map's lock, so its write does not interleave with other code
            // that locks the same map.
            synchronized (modules) {
                AppUtils.INSTANCE.createModule(type, className, settings, modules, group.appId);
            }
        }
        // This runs once, after the loop has tried every pending group.
        AppUtils.INSTANCE.notifyAllInitialized(startTime, callback, settings, modules);
    }
}
