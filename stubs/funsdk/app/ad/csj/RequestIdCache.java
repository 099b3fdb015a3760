// Stand-in for the FunAdSdk ad mediation SDK (not served): its in-memory cache of ad request ids by
// slot id, cleared together with the "fun_ad_sdk_req_id" prefs (RequestIdPrefs) once per refresh
// interval.
package app.ad.csj;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestIdCache {
    public static final ConcurrentHashMap<String, String> ids = new ConcurrentHashMap<>();

    /** How long request ids are kept before the cache and its prefs are cleared: one day. */
    public static long refreshInterval() {
        return 24L * 60 * 60 * 1000;
    }

    private RequestIdCache() {
    }
}
