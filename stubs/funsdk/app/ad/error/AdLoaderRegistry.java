// Stand-in for the FunAdSdk ad mediation SDK (not served): the registry of failed loads (sid to count).
package app.ad.error;

import java.util.concurrent.ConcurrentHashMap;

public final class AdLoaderRegistry {
    public static final ConcurrentHashMap<String, Integer> registry = new ConcurrentHashMap<>();

    private AdLoaderRegistry() {
    }
}
