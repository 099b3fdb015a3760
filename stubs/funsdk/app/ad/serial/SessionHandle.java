// Stand-in for the FunAdSdk ad mediation SDK (not served): one load-and-show session of a slot: the sid
// callback hears ready or error until the session is cancelled.
package app.ad.serial;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import app.ad.ClickCallback;
import app.ad.core.AdRequest;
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

    /** Loads the slot; sessions that load in their own way override it. */
    public void load(double expectedPrice, Context context, AdSidCallback sidCallback, AdRequest request, List forbidPlatforms) {
        callback = sidCallback;
    }

    public void preload(Context context, AdRequest request) {
    }

    public void destroy() {
        cancel();
    }

    /** A unit of layer (1-based, 0 for one already loaded) is ready. */
    public void reportReady(String adId, int layer, String type) {
        AdLogger.d("ready sid:" + slotId + " aid:" + adId + " layer:" + layer + " ssp:" + type);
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
