/*
 * Loads and shows native express ads. requestAd asks the SDK for one ad of the requested size, and
 * the load listener renders it. Only after a successful render does the interaction listener store
 * the ad in loadedAds and report it loaded. show moves the ad view into the container and installs
 * a dislike callback, and release removes the ad from loadedAds.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.context.AdContext;
import app.ad.core.AdEnvironment;
import app.ad.core.AdFactory;
import app.ad.core.AdRequest;

import java.util.HashMap;

public final class NativeExpressAdLoader extends AdAdapterBase {

    /**
     * Maps each rendered ad wrapper to the delegate holding its callbacks. Entries are added on
     * render success and removed by release.
     */
    public final HashMap loadedAds = new HashMap<>();

    public NativeExpressAdLoader(AdContext session) {
        super(AdFactory.create(session, 5), session, false, false);
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, String slotId,
            Object nativeAd) {
        NativeExpressAdWrapper adWrapper = (NativeExpressAdWrapper) nativeAd;
        TTNativeExpressAd ad = (TTNativeExpressAd) adWrapper.nativeAd;
        View expressAdView = ad.getExpressAdView();
        // A view can have only one parent, and addView throws if it already has one, so any
        // earlier parent is detached first.
        if (expressAdView != null && expressAdView.getParent() != null)
            ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);

        reportShowStart(adWrapper, adWrapper.slotId);

        ad.setDislikeCallback(activity, new DislikeCallback(this, expressAdView, adWrapper, slotId));
        // Clears the container so the ad view becomes its only child.
        container.removeAllViews();
        container.addView(expressAdView);

        return true;
    }

    @Override
    public final void requestAd(Context context, AdRequest request, String slotId) {
        int expressWidth = request.expressWidth;
        int expressHeight = request.expressHeight;
        if (expressWidth == 0 && expressHeight == 0 && AdEnvironment.isDebugMode()) {
            throw new RuntimeException("Invalid expressWidth and expressHeight.");
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adContext.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();
        adNative.loadNativeExpressAd(slot, new NativeExpressLoadListener(this, slotId, request));
    }

    @Override
    public final void release(Object nativeAd) {
        NativeExpressAdWrapper adWrapper = (NativeExpressAdWrapper) nativeAd;
        loadedAds.remove(adWrapper);
    }
}
