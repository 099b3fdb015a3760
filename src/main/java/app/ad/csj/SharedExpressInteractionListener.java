/*
 * Tracks one express ad served by the shared express adapter, where several render results feed
 * one load. The first render success reports the ad loaded to the owner and registers its slot,
 * and later successes go to the registered sink. Render failures count toward a sample total and
 * report a show failure once all samples have failed before any success. Show and click go to the
 * adapter with first-time flags and to an optional callback in the delegate.
 */
package app.ad.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.track.AdEventTracker;
import ad.track.TrackSink;
import app.deviceid.CallbackHolder;
import app.keyboard.AdLog;
import app.loader.TypedDelegate;

public final class SharedExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ExpressAdAdapter adLoader;

    public final SharedExpressAdWrapper adWrapper;

    public final String slotId;

    public final TypedDelegate callbackHolder;

    public final TTNativeExpressAd tTNativeExpressAd;

    /**
     * Shared load state: lastPacket marks that a success has been reported, currentIndex counts
     * failures against sampleCount, owner is the adapter, and input holds the sink.
     */
    public final SegmentPacketReader loadParams;

    public boolean shown;

    public boolean clicked;

    public SharedExpressInteractionListener(ExpressAdAdapter adLoader, SharedExpressAdWrapper adWrapper,
            String slotId, TypedDelegate callbackHolder, String tag,
            SegmentPacketReader loadParams, TTNativeExpressAd tTNativeExpressAd) {
        this.adLoader = adLoader;
        this.adWrapper = adWrapper;
        this.slotId = slotId;
        this.callbackHolder = callbackHolder;
        this.loadParams = loadParams;
        this.tTNativeExpressAd = tTNativeExpressAd;
    }

    @Override
    public final void onAdShow(View view, int type) {
        AdLog.trace();
        adLoader.reportShowSucceededWithTid(adWrapper, shown, slotId);
        shown = true;

        // If the delegate holds no secondary callback, the event is only reported to the adapter.
        CallbackHolder cb = (CallbackHolder) callbackHolder.secondary;
        if (cb != null) {
            String sessionId = adLoader.adContext.session.id;
            cb.onShow();
        }
    }

    @Override
    public final void onAdClicked(View view, int type) {
        AdLog.trace();
        adLoader.reportClickWithTid(adWrapper, clicked, slotId);
        clicked = true;

        CallbackHolder cb = (CallbackHolder) callbackHolder.secondary;
        if (cb != null) {
            String sessionId = adLoader.adContext.session.id;
            cb.onClick();
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        AdLog.trace();
        // The && skips the increment once lastPacket is set, so failures after a success are
        // ignored. If currentIndex starts at 0 and sampleCount is 3, the third failure brings it
        // to 3 and reports once.
        if (!loadParams.lastPacket && ++loadParams.currentIndex == loadParams.sampleCount) {
            AdEventTracker tracker = (ExpressAdAdapter) loadParams.owner;
            tracker.reportShowFailedWithCode(msg, adWrapper.slotId, code, adWrapper);
        }
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        AdLog.trace();
        // Video interruption is allowed and the ad is stored with its delegate on every success,
        // whether first or not.
        tTNativeExpressAd.setCanInterruptVideoPlay(true);
        adLoader.expressAds.put(adWrapper, callbackHolder);

        Object owner = loadParams.owner;
        // Only the first success calls onAdLoaded; it then sets lastPacket so later successes take
        // the sink path.
        if (!loadParams.lastPacket) {
            ((ExpressAdAdapter) owner).onAdLoaded(adWrapper, adWrapper.slotId);

            loadParams.lastPacket = true;
            // The value returned by registerSlot becomes the sink that later render successes are
            // passed to.
            loadParams.input = ((ExpressAdAdapter) owner).registerSlot(adWrapper);
            return;
        }

        // Later successes are sent to the sink with the owner's track info, and a null sink drops
        // them.
        TrackSink input = (TrackSink) loadParams.input;
        if (input != null) {
            input.onTrack(adWrapper, ((ExpressAdAdapter) owner).trackInfo);
        }
    }
}
