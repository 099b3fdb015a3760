/*
 * Relays Baidu full-screen video callbacks to a FullScreenAdManager. Each report is tagged with
 * the tid fixed at construction and with the item in items[0]. The shown, clicked and loaded flags
 * record whether a callback has already happened. With them the manager can tell a first show or
 * click from a repeat, and a load failure from a show failure. Completion and skip reports carry
 * the tid in a one-entry map, and the two download callbacks only log.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import java.util.HashMap;

import app.keyboard.AdLog;

public final class FullScreenVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {

    public final FullScreenAdManager manager;

    /**
     * Only slot 0 is read, and it is read at every callback, so whatever the slot holds at that
     * moment is what gets reported.
     */
    public final AdItem[] items;

    public final String tid;

    /**
     * Passed to the manager before being set, so the first show reports false and every later one
     * true.
     */
    public boolean shown;

    /**
     * Same pattern as shown: the first click reports false, later clicks true.
     */
    public boolean clicked;

    /**
     * Set by onAdLoaded and read by onAdFailed to decide how an error is classified.
     */
    public boolean loaded;

    public FullScreenVideoListener(FullScreenAdManager manager, AdItem[] items, String tid) {
        this.manager = manager;
        this.items = items;
        this.tid = tid;
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onAdShow() {
        AdItem adItem = this.items[0];
        boolean wasShown = this.shown;
        String[] tids = new String[1];
        FullScreenAdManager fullScreenAdManager = this.manager;
        String tid = this.tid;
        tids[0] = tid;
        fullScreenAdManager.reportShowSucceededWithTid(adItem, wasShown, tids);
        this.shown = true;
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onAdFailed(String message) {
        AdItem adItem = this.items[0];
        boolean wasLoaded = this.loaded;
        FullScreenAdManager fullScreenAdManager = this.manager;
        String tid = this.tid;
        // A failure before onAdLoaded is a load failure with a fixed code; after it, the same
        // message is reported as a show failure.
        if (wasLoaded) {
            fullScreenAdManager.reportShowFailedWithTid(message, adItem, tid);
        } else {
            fullScreenAdManager.reportLoadFailedWithCode(-975312468, message, tid);
        }
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onAdClick() {
        AdItem adItem = this.items[0];
        boolean wasClicked = this.clicked;
        FullScreenAdManager fullScreenAdManager = this.manager;
        String[] tids = new String[1];
        String tid = this.tid;
        tids[0] = tid;
        fullScreenAdManager.reportClickWithTid(adItem, wasClicked, tids);
        this.clicked = true;
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onAdClose(float f) {
        AdItem adItem = this.items[0];
        // Closing is reported as the ad having been shown, whatever close value f the SDK passes.
        this.manager.reportAdShownWithTid(adItem, this.tid);
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onAdLoaded() {
        AdItem adItem = this.items[0];
        this.loaded = true;
        this.manager.reportLoaded(adItem, this.tid);
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void playCompletion() {
        AdLog.logCallback();
        // Unlike the other reports, completion and skip pass the tid inside a map under the key
        // "tid".
        HashMap hashMap = new HashMap<>();
        hashMap.put("tid", this.tid);
        this.manager.reportVideoComplete(hashMap, this.items[0]);
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onVideoDownloadSuccess() {
        AdLog.logCallback();
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onVideoDownloadFailed() {
        AdLog.logCallback();
    }

    @Override // com.baidu.mobads.sdk.api.FullScreenVideoAd.FullScreenVideoAdListener
    public final void onAdSkip(float f) {
        AdLog.logCallback();
        HashMap hashMap = new HashMap<>();
        hashMap.put("tid", this.tid);
        this.manager.reportVideoSkip(hashMap, this.items[0]);
    }
}
