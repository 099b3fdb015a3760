package app.option;

/** Options with a cache switch. */
public interface CacheOptions {
    CacheOptions setCacheEnabled(boolean enabled);
}
