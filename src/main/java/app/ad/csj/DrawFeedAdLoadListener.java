/*
 * Receives the results of a draw feed load. Each TTFeedAd is wrapped in a NativeAdItem tagged with
 * this listener's slot id, and the batch goes to the owner's onAdsLoaded. A null or empty list and
 * SDK errors both go to reportLoadFailedWithCode instead.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

import androidx.concurrent.futures.a;
import app.keyboard.AdLog;

public final class DrawFeedAdLoadListener implements TTAdNative.DrawFeedAdListener {
    public final CsjDrawAdAdapter owner;
    public final String slotId;

    public DrawFeedAdLoadListener(final CsjDrawAdAdapter owner, final String slotId) {
        this.owner = owner;
        this.slotId = slotId;
    }

    @Override
    public final void onDrawFeedAdLoad(final List list) {
        AdLog.trace();
        final CsjDrawAdAdapter owner = this.owner;
        final String slotId = this.slotId;
        // Null and empty lists are treated alike and reported as a NoFill failure with a fixed
        // code, so onAdsLoaded never receives an empty batch.
        if (list != null && !list.isEmpty()) {
            final ArrayList<NativeAdItem> list2 = new ArrayList<NativeAdItem>();
            for (final TTFeedAd ttFeedAd : (List<TTFeedAd>) list) {
                final NativeAdItem item = new NativeAdItem(ttFeedAd);
                item.slotId = slotId;
                list2.add(item);
            }
            owner.onAdsLoaded(list2, slotId);
            return;
        }
        AdLog.error("onFeedAdLoad error: adList is null or empty");
        owner.reportLoadFailedWithCode(-975312468, "NoFill", slotId);
    }

    @Override
    public final void onError(final int i, final String s) {
        AdLog.error(a.g("CSJDrawNative onError code: ", i, ", message: ", s));
        // The SDK's error code and message are passed on unchanged, together with the slot id
        // given at construction.
        this.owner.reportLoadFailedWithCode(i, s, this.slotId);
    }
}
