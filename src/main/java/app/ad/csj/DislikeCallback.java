/*
 * Handles the dislike dialog of a shown native express ad. When the user picks an option, the ad
 * view is detached from its parent and the owning loader is told the ad is done being shown.
 * Cancelling only logs, and the dialog's show event does nothing.
 */
package app.ad.csj;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import app.keyboard.AdLog;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressAdLoader adLoader;

    public final View expressAdView;

    public final NativeExpressAdWrapper adWrapper;

    public DislikeCallback(NativeExpressAdLoader adLoader, View expressAdView, NativeExpressAdWrapper adWrapper, String slotId) {
        this.adLoader = adLoader;
        this.expressAdView = expressAdView;
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onSelected(int index, String option, boolean enforce) {
        AdLog.debug("CSJNativeExpressAd dislike callback onSelected position: " + index + ", message: " + option);
        // The null and parent checks let a view that was never attached, or was already removed,
        // skip the cast and removal.
        if (expressAdView != null && expressAdView.getParent() != null)
            ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);

        adLoader.reportAdShownWithTid(adWrapper, adWrapper.slotId);
    }

    @Override
    public final void onCancel() {
        AdLog.debug("CSJNativeExpressAd dislike callback onCancel");
    }

    @Override
    public final void onShow() {
    }
}
