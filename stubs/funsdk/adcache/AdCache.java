// Stand-in for the FunAdSdk ad mediation SDK (not served): a loaded ad kept for later show, valid until
// its expiry time.
package adcache;

public final class AdCache {
    public final long expireAt;

    public AdCache(long expireAt) {
        this.expireAt = expireAt;
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expireAt;
    }
}
