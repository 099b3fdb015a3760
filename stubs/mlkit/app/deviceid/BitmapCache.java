// Stand-in for ML Kit common internals (not served; R8-renamed): the cache of model options of a loaded model, cleared when it is released.
package app.deviceid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BitmapCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();

    private BitmapCache() {
    }
}
