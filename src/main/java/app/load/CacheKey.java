package app.load;

/** The key of a cached file. */
public interface CacheKey {
}
