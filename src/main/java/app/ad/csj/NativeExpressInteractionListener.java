/*
 * Tracks one native express ad after it has loaded. A render success stores the ad and its
 * callback delegate in the loader and reports it loaded, while a render failure becomes a load
 * failure. Show and click events go to the loader with first-time flags and are then passed to an
 * optional callback held in the delegate's secondary slot.
 */
package app.ad.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.deviceid.CallbackHolder;
import app.keyboard.AdLog;
import app.loader.TypedDelegate;
import app.text.StringUtils;

public final class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final NativeExpressAdLoader adLoader;
    public final NativeExpressAdWrapper adWrapper;
    public final String slotId;
    public final TypedDelegate callbackHolder;
    /**
     * Both flags start false and each is passed to its report before being set, so only the first
     * show or click reports false.
     */
    public boolean shown;
    public boolean clicked;

    public NativeExpressInteractionListener(NativeExpressAdLoader adLoader, NativeExpressAdWrapper adWrapper,
            String slotId, TypedDelegate callbackHolder, String str) {
        this.adLoader = adLoader;
        this.adWrapper = adWrapper;
        this.slotId = slotId;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onAdShow(View view, int type) {
        AdLog.debug(StringUtils.concat("CSJNativeExpressAd onAdShow type: ", type));
        adLoader.reportShowSucceededWithTid(adWrapper, shown, slotId);
        shown = true;
        // If the delegate holds no secondary callback, the event is only reported to the loader.
        CallbackHolder cb = (CallbackHolder) callbackHolder.secondary;
        if (cb != null) {
            String sessionId = adLoader.adContext.session.id;
            cb.onShow();
        }
    }

    @Override
    public final void onAdClicked(View view, int type) {
        AdLog.debug(StringUtils.concat("CSJNativeExpressAd onAdClicked type: ", type));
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
        AdLog.debug("CSJNativeExpressAd onRenderFail message: " + msg + ", code:" + code);
        // A render failure counts as a load failure because onAdLoaded is only reached after
        // rendering succeeds.
        adLoader.reportLoadFailedWithCode(code, msg, slotId);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        AdLog.debug("CSJNativeExpressAd onRenderSuccess width: " + width + ", height:" + height);
        NativeExpressAdLoader loader = adLoader;
        // The ad is put into loadedAds before onAdLoaded, so it is already tracked when the loader
        // reacts to the load.
        loader.loadedAds.put(adWrapper, callbackHolder);
        loader.onAdLoaded(adWrapper, slotId);
    }
}
