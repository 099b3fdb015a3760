package ad.track;

import sdk.AdSettings;

/**
 * A network (SSP) module of the ad mediation SDK, built by class name (AppUtils.createModule) and
 * initialised with the SDK's settings and the network's app id; null when the network cannot start.
 */
public interface AdModule {
    AdModuleInstance init(AdSettings settings, String appId);
}
