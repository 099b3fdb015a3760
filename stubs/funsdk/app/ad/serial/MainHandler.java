// Stand-in for the FunAdSdk ad mediation SDK (not served): the handler its loaders post to.
package app.ad.serial;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
