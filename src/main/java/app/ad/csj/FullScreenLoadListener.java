/*
 * Receives the result of one full-screen video load. Errors become load failures for the slot. A
 * loaded ad is wrapped, given the slot id and handed to the loader.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.keyboard.AdLog;

public final class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final FullScreenAdLoader adLoader;

    public final String slotId;

    public FullScreenLoadListener(FullScreenAdLoader adLoader, String slotId) {
        this.adLoader = adLoader;
        this.slotId = slotId;
    }

    @Override
    public final void onError(int code, String message) {
        AdLog.debug("onError code: " + code + ", message: " + message);
        adLoader.reportLoadFailedWithCode(code, message, slotId);
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        AdLog.trace();
        AdItem adItem = new FullScreenAdWrapper(ad);
        adItem.slotId = slotId;
        adLoader.onAdLoaded(adItem, slotId);
    }

    /**
     * Neither cached callback passes anything on; the ad reaches the loader at load time, not
     * after caching.
     */
    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }

    @Override
    public final void onFullScreenVideoCached() {
        AdLog.trace();
    }
}
