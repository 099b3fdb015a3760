/*
 * Mutable settings read through EventTracker.config: ibuEnabled gates IbuLoader, listener receives
 * the loader callbacks, and allowedActivities lists the classes whose resume lets ActivityTracker
 * run its pending action.
 */
package app.login;

import java.util.List;

public final class SdkConfig {
    public String appId;
    public String appKey;
    public boolean debugMode;
    public boolean initEnabled;
    public boolean ibuEnabled;
    public String baseUrl;
    public String reportHost;
    public ConfigListener listener;
    public List allowedActivities = null;
}
