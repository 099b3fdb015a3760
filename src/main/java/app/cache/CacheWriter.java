package app.cache;

import java.io.File;

/** Writes one entry into the file the cache gives it; false when it could not. */
public interface CacheWriter {
    boolean write(File file);
}
