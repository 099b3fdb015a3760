/*
 * Exposes one shared ThreadLocalCache, built with 9, as defaultConfig.
 */
package app.config;

import app.subscribe.ui.ThreadLocalCache;

public abstract class ConfigDefaults {
    public static final ThreadLocalCache defaultConfig = new ThreadLocalCache(9);
}
