/*
 * Handles the dislike dialog of an express banner. When the user picks a reason, the ad view is
 * detached from its parent and the owner's reportAdShownWithTid is called with the item and its
 * slot id. Cancelling only writes a log line, and onShow does nothing.
 */
package app.ad.csj;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import androidx.concurrent.futures.a;
import app.keyboard.AdLog;

public final class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final BannerExpressAd owner;
    public final View adView;
    public final ExpressAdItem item;

    public BannerDislikeCallback(final BannerExpressAd owner, final View adView, final ExpressAdItem item) {
        this.owner = owner;
        this.adView = adView;
        this.item = item;
    }

    @Override
    public final void onCancel() {
        AdLog.info("CSJBannerExpressAd dislike callback onCancel");
    }

    @Override
    public final void onSelected(final int i, final String s, final boolean b) {
        AdLog.info(a.g("dislike callback onSelected position: ", i, ", message: ", s));
        final View adView = this.adView;
        // The parent check skips the removal when the view is already detached, since casting and
        // calling on a null parent would throw.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        final AdItem item = this.item;
        this.owner.reportAdShownWithTid(item, item.slotId);
    }

    @Override
    public final void onShow() {
    }
}
