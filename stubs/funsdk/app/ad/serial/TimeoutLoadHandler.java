// Stand-in for the FunAdSdk ad mediation SDK (not served): loads a waterfall slot one unit at a time; each
// unit gets a timeout (message 102 to the context's handler, a MultiModeHandler of mode 3) after which the
// next unit is tried. No network SDK is present, so no unit has a loader and the load ends as "no fill".
package app.ad.serial;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

import ad.track.AdLoader;
import app.ad.ClickCallback;

public final class TimeoutLoadHandler extends SessionHandle {
    public final LoadContext loadContext;
    /** The current unit's state: 0 pending, 1 loaded, -1 timed out. */
    public final AtomicInteger state = new AtomicInteger(0);
    public int index;
    /** 0 once a unit loaded, -1 when every unit failed. */
    public int resultCode;
    private final long timeoutMillis;
    private volatile boolean loading = true;

    public TimeoutLoadHandler(LoadContext loadContext, long timeoutMillis) {
        super(loadContext.config.tag, "serial", "t");
        this.loadContext = loadContext;
        this.timeoutMillis = timeoutMillis;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Moves on from the current index to the first unit with a loader; none left ends the load as failed. */
    public void loadNext() {
        synchronized (loadContext) {
            if (!loading) return;
            while (index < loadContext.config.loaders.size()) {
                AdLoader loader = loadContext.loaders.get(loadContext.config.loaders.get(index));
                if (loader != null) {
                    if (loader.isLoaded()) {
                        state.set(1);
                        deliverResult();
                    } else {
                        state.set(0);
                        Handler handler = loadContext.handler;
                        if (handler != null) {
                            handler.sendMessageDelayed(handler.obtainMessage(102, this), timeoutMillis);
                        }
                    }
                    return;
                }
                index++;
            }
            resultCode = -1;
            finishLoad();
        }
    }

    public void deliverResult() {
        resultCode = 0;
        finishLoad();
    }

    public void finishLoad() {
        synchronized (loadContext) {
            if (!loading) return;
            loading = false;
            if (loadContext.handler != null) {
                loadContext.handler.removeMessages(102, this);
            }
        }
        if (resultCode == 0) {
            notifySuccess();
        } else {
            notifyFailed("af");
        }
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, ClickCallback clickCallback) {
        AdLoader loader = resultCode == 0 && index < loadContext.config.loaders.size()
                ? loadContext.loaders.get(loadContext.config.loaders.get(index)) : null;
        if (loader != null && loader.isLoaded()) {
            return loader.show(activity, container);
        }
        clickCallback.onAdError(slotId);
        return false;
    }
}
