/*
 * Forwards the SDK interaction callbacks of one native response to the BaiduFeedLoader kept in the
 * PbAdListener holder. Clicks and exposures pass the holder's previous clicked or shown flag
 * before setting it, so the loader can tell a first event from a repeat. A failed exposure clears
 * shown, so the next exposure counts as a first one again. A status change passes the response to
 * the progress button when there is one.
 */
package ads.feed;

import ad.track.AdEventTracker;
import app.keyboard.AdLog;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.fun.ad.sdk.channel.model.baidu.CustomProgressButton;

/**
 * Interaction callback for Baidu native ads.
 */
public final class NativeAdInteractionListener
        implements NativeResponse.AdInteractionListener {

    public final PbAdListener holder;
    public final CustomProgressButton progressButton;
    public final NativeResponse nativeResponse;

    public NativeAdInteractionListener(
            PbAdListener holder,
            CustomProgressButton progressButton,
            NativeResponse nativeResponse) {
        this.holder = holder;
        this.progressButton = progressButton;
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void onAdClick() {
        // The loader takes the request id as a one-element array; only ad.requestId is put in it.
        String[] ids = new String[1];
        PbAdListener holder = this.holder;
        AdLog.trace();
        AdEventTracker loader = (BaiduFeedLoader) holder.loader;
        NativeAdItem ad = (NativeAdItem) holder.ad;
        // Read before the update below, so the first click reports false and every later click
        // reports true.
        boolean clicked = holder.clicked;
        ids[0] = ad.requestId;
        loader.notifyClicked(ad, clicked, ids);
        holder.clicked = true;
    }

    @Override
    public void onADExposed() {
        String[] ids = new String[1];
        PbAdListener holder = this.holder;
        AdLog.trace();
        AdEventTracker loader = (BaiduFeedLoader) holder.loader;
        NativeAdItem ad = (NativeAdItem) holder.ad;
        // As with clicks, the value reported is the one from before this exposure, so the first
        // exposure passes false.
        boolean shown = holder.shown;
        ids[0] = ad.requestId;
        loader.notifyShown(ad, shown, ids);
        holder.shown = true;
    }

    @Override
    public void onAdUnionClick() {
        AdLog.trace();
    }

    @Override
    public void onADStatusChanged() {
        AdLog.trace();
        CustomProgressButton button = this.progressButton;
        if (button != null) {
            button.c(this.nativeResponse);
        }
    }

    @Override
    public void onADExposureFailed(int reason) {
        PbAdListener holder = this.holder;
        AdLog.trace();
        // Cleared before the failure is reported, so a later successful exposure is treated as a
        // first exposure.
        holder.shown = false;
        AdEventTracker loader = (BaiduFeedLoader) holder.loader;
        NativeAdItem ad = (NativeAdItem) holder.ad;
        loader.notifyShowFailed("F:onADExposureFailed", ad.requestId, reason, ad);
    }
}
