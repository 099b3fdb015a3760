// Stand-in for the FunAdSdk ad mediation SDK (not served): one network's loader for an ad unit. No network
// SDK is present here, so the SDK's factory builds none.
package ad.track;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.model.AdContext;
import app.ad.serial.AdListener;

public interface AdLoader {
    void setListener(AdListener listener);

    boolean isLoaded();

    AdContext.Pid getPid();

    /** Drops a loaded ad; notify tells the network it lost. */
    void discard(boolean notify);

    Object getInfo();

    boolean show(Activity activity, ViewGroup container);

    void destroy();
}
