/*
 * Adapter for draw video feed ads. loadAd requests draw feed ads for the context's code id, and
 * DrawFeedAdLoadListener wraps the results as NativeAdItems. showNativeAd inflates a draw video
 * view into the container and registers a DrawInteractionListener, which reports shows and clicks.
 * Requesting through requestAd and binding through bindNativeView come from NativeAdAdapter; the
 * image-mode layout choice is replaced here.
 */
package app.ad.csj;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.fun.ad.sdk.channel.model.csj.CSJDrawVideoNativeView;

import config.AdContext;
import core.AdFactory;
import core.AdRequest;

public final class CsjDrawAdAdapter extends NativeAdAdapter {

    @Override
    public final boolean showAd(final Activity activity, final ViewGroup viewGroup, final String s, final Object o) {
        this.showNativeAd(activity, viewGroup, s, (NativeAdItem) o);
        return true;
    }

    @Override
    public final void loadAd(final AdRequest request, final String codeId) {
        final AdSlot slot = new AdSlot.Builder().setCodeId(this.adContext.codeId).setAdCount(com.bumptech.glide.c.clamp(request.adCount, 1, 3)).build();
        this.adNative.loadDrawFeedAd(slot, new DrawFeedAdLoadListener(this, codeId));
    }

    @Override
    public final boolean showNativeAd(final Activity activity, final ViewGroup viewGroup, final String s, final NativeAdItem nativeAdItem) {
        // The show start is reported before any view work, so it is recorded even if inflating or
        // binding fails afterwards.
        this.reportShowStart(nativeAdItem, nativeAdItem.slotId);
        final CSJDrawVideoNativeView ttNativeAdView = (CSJDrawVideoNativeView) LayoutInflater.from(activity).inflate(2131558515, viewGroup, false);
        // The container is emptied first so it holds only this ad's view.
        viewGroup.removeAllViews();
        viewGroup.addView(ttNativeAdView);
        ttNativeAdView.a((TTNativeAd) nativeAdItem.nativeAd);
        // A new listener is made for every show, so its shown and clicked flags start false each
        // time the ad is displayed.
        bindNativeView(activity, nativeAdItem, viewGroup, ttNativeAdView, new DrawInteractionListener(this, nativeAdItem));
        return true;
    }

    public CsjDrawAdAdapter(final AdFactory adFactory, final AdContext adContext) {
        super(adFactory, adContext);
    }
}
