/*
 * Forwards the playback events of one shown full-screen video ad to its loader, each tagged with
 * the ad's slot id. Completion and skip send a tid map, show and click send first-time flags, and
 * closing reports the ad as done being shown.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.keyboard.AdLog;

import java.util.HashMap;

public final class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenAdLoader adLoader;

    public final FullScreenAdWrapper adWrapper;

    /**
     * Stays false until the first onAdShow, so the loader can tell a first show from a repeat.
     */
    public boolean shown;

    public boolean clicked;

    public FullScreenInteractionListener(FullScreenAdLoader adLoader, FullScreenAdWrapper adWrapper) {
        this.adLoader = adLoader;
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onVideoComplete() {
        AdLog.trace();
        HashMap params = new HashMap<>();
        params.put("tid", adWrapper.slotId);
        adLoader.reportVideoComplete(params, adWrapper);
    }

    @Override
    public final void onSkippedVideo() {
        AdLog.trace();
        HashMap params = new HashMap<>();
        params.put("tid", adWrapper.slotId);
        adLoader.reportVideoSkip(params, adWrapper);
    }

    @Override
    public final void onAdShow() {
        AdLog.trace();
        // The flag is passed before it is set, so the first call reports false and later calls
        // report true. The click flag works the same way.
        adLoader.reportShowSucceededWithTid(adWrapper, shown, adWrapper.slotId);
        shown = true;
    }

    @Override
    public final void onAdVideoBarClick() {
        AdLog.trace();
        adLoader.reportClickWithTid(adWrapper, clicked, adWrapper.slotId);
        clicked = true;
    }

    @Override
    public final void onAdClose() {
        AdLog.trace();
        adLoader.reportAdShownWithTid(adWrapper, adWrapper.slotId);
    }
}
