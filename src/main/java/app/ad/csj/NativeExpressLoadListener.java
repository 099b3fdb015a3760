/*
 * Handles the SDK's answer to a native express request. Errors and empty results are reported as
 * load failures. Otherwise the first ad is wrapped, linked to a new interaction listener through a
 * delegate, and rendered, and the listener finishes the load when rendering reports back.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.core.AdRequest;
import app.keyboard.AdLog;
import app.loader.TypedDelegate;

import java.util.List;

public final class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final NativeExpressAdLoader adLoader;
    public final String slotId;
    public final AdRequest requestParams;

    public NativeExpressLoadListener(NativeExpressAdLoader adLoader, String slotId, AdRequest requestParams) {
        this.adLoader = adLoader;
        this.slotId = slotId;
        this.requestParams = requestParams;
    }

    @Override
    public final void onError(int code, String message) {
        AdLog.debug("CSJNativeExpressAd onError code: " + code + ", message: " + message);
        adLoader.reportLoadFailedWithCode(code, message, slotId);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
        AdLog.debug("CSJNativeExpressAd onNativeExpressAdLoad");
        // A null or empty list is reported as no fill with a fixed code and the message NoFill.
        if (adList == null || adList.isEmpty()) {
            AdLog.debug("CSJNativeExpressAd onNativeExpressAdLoad error: adList is null or empty");
            adLoader.reportLoadFailedWithCode(-975312468, "NoFill", slotId);
            return;
        }

        // Only the first ad is used, and requestAd asks for exactly one.
        TTNativeExpressAd ad = adList.get(0);
        NativeExpressAdWrapper adWrapper = new NativeExpressAdWrapper(ad);
        adWrapper.slotId = slotId;
        // The listener reads its optional secondary callback from this same delegate, and its
        // primary slot is set to the listener below.
        TypedDelegate holder = new TypedDelegate(17);
        NativeExpressInteractionListener listener =
                new NativeExpressInteractionListener(adLoader, adWrapper, slotId, holder, requestParams.tag);
        holder.primary = listener;
        ad.setExpressInteractionListener(listener);
        ad.setCanInterruptVideoPlay(true);
        // Nothing is reported as loaded here; that waits for the listener's onRenderSuccess.
        ad.render();
    }
}
