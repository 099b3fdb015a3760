// Stand-in for the FunAdSdk ad mediation SDK (not served): the result of loading an ad for a sid: ready, or failed (no fill).
package app.ad.core;

public interface AdSidCallback {
    void onSidReady(String sid);

    void onError(String sid);
}
