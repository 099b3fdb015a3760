// Stand-in for the FunAdSdk ad mediation SDK (not served): one load-and-show session of a slot: the sid
// callback hears ready or error until the session is cancelled.
package app.ad.serial;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.ClickCallback;
import app.ad.core.AdSidCallback;

public abstract class SessionHandle {
    public final String slotId;
    public final String slotType;
    public final String tag;
    /** The SDK's event reporter for this session. */
    public Object reporter;
    public AdSidCallback callback;
    private volatile boolean cancelled;
    /** What the session was opened for: the slot's config (its id), read when a unit is shown. */
    public final LoadParams loadParams;
    /** The session's record (an ad.track.AdSessionInfo) handed to each unit's load and show. */
    public Object sessionInfo;

    public SessionHandle(String slotId, String slotType, String tag) {
        this.slotId = slotId;
        this.slotType = slotType;
        this.tag = tag;
        this.loadParams = new LoadParams(slotId);
        this.sessionInfo = new ad.track.AdSessionInfo(slotId, 0);
    }

    public static final class LoadParams {
        public final SlotConfig slotConfig;

        LoadParams(String slotId) {
            slotConfig = new SlotConfig(slotId);
        }
    }

    public static final class SlotConfig {
        public final String slotId;

        SlotConfig(String slotId) {
            this.slotId = slotId;
        }
    }

    public abstract boolean show(Activity activity, ViewGroup container, ClickCallback clickCallback);

    public void cancel() {
        cancelled = true;
        callback = null;
    }

    public boolean isRecycled() {
        return cancelled;
    }

    public void notifySuccess() {
        AdSidCallback cb = callback;
        if (cb != null) {
            cb.onSidReady(slotId);
        }
    }

    public void notifyFailed(String reason) {
        AdLogger.d("load failed for sid:" + slotId + " (" + reason + ")");
        AdSidCallback cb = callback;
        if (cb != null) {
            cb.onError(slotId);
        }
    }
}
