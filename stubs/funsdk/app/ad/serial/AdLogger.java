// Stand-in for the FunAdSdk ad mediation SDK (not served): its logger.
package app.ad.serial;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void d(String message) {
        Log.d("FunAdSdk", message);
    }
}
