// Stand-in for the FunAdSdk ad mediation SDK (not served): one network's loader for an ad unit. No network
// SDK is present here, so the SDK's factory builds none.
package ad.track;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.core.AdRequest;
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

    /** The loaded ad's bid price; 0 with nothing loaded. */
    default double getPrice() {
        return 0d;
    }

    /** Tells the network whether its bid won (1) or lost (2); with no network SDK present there is no one to tell. */
    default void notifyBiddingResult(String winnerName, double winPrice, double secondPrice, int result) {
    }

    /** The key the SDK's ad cache keeps this loader's ad under. */
    default String getCacheKey() {
        return getPid().id;
    }

    /** An expired ad is dropped before the unit loads again. */
    default void setExpired(boolean expired) {
        if (expired) {
            discard(false);
        }
    }

    /** Requests an ad from the network; with no network SDK present nothing is requested. */
    default void load(Context context, AdRequest request, AdSessionInfo sessionInfo) {
    }
}
