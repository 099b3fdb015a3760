// Stand-in for ML Kit common internals (not served; R8-renamed): the cache of recognisers made for a loaded model, cleared when it is released.
package app.deviceid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageCache {
    public static final Map<Object, Object> entries = new ConcurrentHashMap<>();

    private ImageCache() {
    }
}
