/*
 * Receives the result of a feed ad request. An SDK error or an empty result is reported as a load
 * failure for the slot. Otherwise each returned ad is wrapped, stamped with the slot id and handed
 * to the loader as one list.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.keyboard.AdLog;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    public final FeedAdLoader adLoader;

    public final String slotId;

    public FeedAdLoadListener(FeedAdLoader adLoader, String slotId) {
        this.adLoader = adLoader;
        this.slotId = slotId;
    }

    @Override
    public final void onError(int code, String message) {
        AdLog.debug("CSJNative onError code: " + code + ", message: " + message);
        adLoader.reportLoadFailedWithCode(code, message, slotId);
    }

    @Override
    public final void onFeedAdLoad(List<TTFeedAd> list) {
        AdLog.trace();
        FeedAdLoader adLoader = this.adLoader;
        String tid = this.slotId;
        // A null or empty list counts as no fill and is reported with a fixed code and the message
        // NoFill, so the loader never receives an empty list.
        if(list == null || list.isEmpty()) {
            AdLog.debug("onFeedAdLoad error: adList is null or empty");
            adLoader.reportLoadFailedWithCode(-975312468, "NoFill", tid);
            return;
        }

        ArrayList items = new ArrayList();
        for (TTFeedAd ad : list) {
            AdItem item = new NativeAdItem(ad);
            item.slotId = tid;
            items.add(item);
        }
        adLoader.onFeedAdsLoaded((List<NativeAdItem>) items, tid);
    }
}
