package app.cachefile;

import app.cache.CacheWriter;
import app.load.CacheKey;

import java.io.File;

/** A disk cache of files by key. */
public interface CacheFileProvider {
    File getCacheFile(CacheKey key);

    void onLoad(CacheKey key, CacheWriter writer);

    void reset();
}
