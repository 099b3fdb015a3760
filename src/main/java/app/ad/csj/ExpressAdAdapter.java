/*
 * Adapter for express draw feed ads. requestAd builds a slot with the requested express size and
 * loads it through a fresh TTAdNative from the given context. NativeExpressAdLoadListener then
 * renders each returned ad. showAd moves the SDK-rendered express view into the container.
 * destroyAd removes the wrapper from expressAds and destroys its SDK ad.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;

import config.AdContext;
import core.AdEnvironment;
import core.AdFactory;
import core.AdRequest;

public final class ExpressAdAdapter extends AdAdapterBase {
    public final HashMap expressAds = new HashMap();

    public ExpressAdAdapter(final AdContext adContext) {
        super(AdFactory.create(adContext, 7), adContext, false, false);
    }

    @Override
    public final boolean showAd(final Activity activity, final ViewGroup viewGroup, final String s, final Object o) {
        final String[] ss = new String[1];
        // The item must be a SharedExpressAdWrapper; only its slot id and native ad are read.
        final AdItem item = (SharedExpressAdWrapper) o;
        ss[0] = item.slotId;
        this.reportShowStart(item, ss);
        final View expressAdView = ((TTNativeExpressAd) item.nativeAd).getExpressAdView();
        // The SDK view may still be attached to an earlier container, and Android throws when a
        // view that has a parent is added elsewhere, so it is detached first.
        if (expressAdView.getParent() != null) {
            ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
        }
        viewGroup.removeAllViews();
        viewGroup.addView(expressAdView);
        return true;
    }

    @Override
    public final void requestAd(final Context context, final AdRequest request, final String s) {
        final int width = request.expressWidth;
        final int height = request.expressHeight;
        // A width and height of zero stops the request only in debug builds; other builds send the
        // zero size on to the SDK.
        if (width == 0 && height == 0 && AdEnvironment.isDebug()) {
            throw new RuntimeException("Invalid expressWidth and expressHeight.");
        }
        final AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.adContext.codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height).setImageAcceptedSize(640, 320)
                .setAdCount(com.bumptech.glide.c.clamp(request.adCount, 1, 3));
        // This builds its own TTAdNative from the passed context each time instead of using the
        // shared adNative field.
        TTAdSdk.getAdManager().createAdNative(context).loadExpressDrawFeedAd(builder.build(), new NativeExpressAdLoadListener(this, s, request));
    }

    @Override
    public final void destroyAd(final Object o) {
        final AdItem item = (SharedExpressAdWrapper) o;
        this.expressAds.remove(item);
        // The map removal runs before the null check; a null item is simply skipped after that.
        if (item != null) {
            final Object nativeAd = item.nativeAd;
            if (nativeAd != null) {
                ((TTNativeExpressAd) nativeAd).destroy();
            }
        }
    }
}
