// Stand-in for the FunAdSdk ad mediation SDK (not served): its global state, set by the app's init.
package adsdk;

public final class AdSdkCore {
    public static boolean initialized;
    public static AdSdkConfig config;
    public static AdSdkListenerWrapper listener;

    private AdSdkCore() {
    }
}
