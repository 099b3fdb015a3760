// Stand-in for the FunAdSdk ad mediation SDK (not served): the ad manager the SDK hands out once
// initialised.
package app.ad.core;

import android.content.Context;

public interface AdManager {
    /** Loads an interstitial for the request's sid; the callback hears ready or error. */
    void loadInterstitial(Context context, AdRequest request, AdSidCallback callback);
}
