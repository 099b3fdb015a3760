/*
 * Receives the results of a native ad load. Each TTNativeAd is wrapped in a NativeAdItem tagged
 * with this listener's slot id, and the batch goes to the owner's onAdsLoaded. SDK errors and null
 * or empty lists go to reportLoadFailedWithCode instead.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import androidx.concurrent.futures.a;
import app.keyboard.AdLog;

public final class NativeAdLoadListener implements TTAdNative.NativeAdListener {
    public final NativeAdAdapter owner;
    public final String slotId;

    public NativeAdLoadListener(final NativeAdAdapter owner, final String slotId) {
        this.owner = owner;
        this.slotId = slotId;
    }

    @Override
    public final void onError(final int i, final String s) {
        AdLog.error(a.g("onError code: ", i, ", message: ", s));
        // The SDK code and message are passed on unchanged together with the slot id.
        this.owner.reportLoadFailedWithCode(i, s, this.slotId);
    }

    @Override
    public final void onNativeAdLoad(final List list) {
        AdLog.info("onNativeAdLoad");
        final NativeAdAdapter owner = this.owner;
        final String slotId = this.slotId;
        // A null or empty list is reported as a NoFill failure with a fixed code, so onAdsLoaded
        // never receives an empty batch.
        if (list != null && !list.isEmpty()) {
            final ArrayList<NativeAdItem> list2 = new ArrayList<NativeAdItem>();
            for (final TTNativeAd ttNativeAd : (List<TTNativeAd>) list) {
                final NativeAdItem item = new NativeAdItem(ttNativeAd);
                item.slotId = slotId;
                list2.add(item);
            }
            owner.onAdsLoaded(list2, slotId);
            return;
        }
        AdLog.error("onNativeAdLoad error: list is null or empty");
        owner.reportLoadFailedWithCode(-975312468, "NoFill", slotId);
    }
}
