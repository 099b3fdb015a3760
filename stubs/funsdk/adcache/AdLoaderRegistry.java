// Stand-in for the FunAdSdk ad mediation SDK (not served): the cache of loaded ads by placement id and
// cache key. No network SDK is present, so nothing is ever put in it.
package adcache;

import java.util.concurrent.ConcurrentHashMap;

public final class AdLoaderRegistry extends AdErrorRegistry {
    public static final AdLoaderRegistry instance = new AdLoaderRegistry();

    private final ConcurrentHashMap<String, AdCache> caches = new ConcurrentHashMap<>();

    public AdCache findCache(String adId, String cacheKey) {
        return caches.get(adId + "|" + cacheKey);
    }
}
