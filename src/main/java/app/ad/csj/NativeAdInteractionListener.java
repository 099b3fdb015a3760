/*
 * Forwards native ad interaction callbacks to the adapter. Both click callbacks report a click,
 * and onAdShow reports a successful show. Each report carries a flag that is false for the first
 * event of its kind and true for repeats.
 */
package app.ad.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.keyboard.AdLog;

public final class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {

    public boolean shown;
    public boolean clicked;
    public final NativeAdAdapter owner;
    public final NativeAdItem item;

    @Override
    public final void onAdClicked(View view, TTNativeAd nativeAd) {
        AdLog.trace();
        // The flag is passed before being set, so the first click from either callback reports
        // false and later ones report true.
        this.owner.reportClickWithTid(this.item, this.clicked, new String[]{this.item.slotId});
        this.clicked = true;
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd nativeAd) {
        AdLog.trace();
        this.owner.reportClickWithTid(this.item, this.clicked, new String[]{this.item.slotId});
        this.clicked = true;
    }

    public NativeAdInteractionListener(final NativeAdAdapter owner, final NativeAdItem item, final String s) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onAdShow(final TTNativeAd ttNativeAd) {
        AdLog.trace();
        // Same order as for clicks: the first show passes false, and any repeated onAdShow passes
        // true.
        this.owner.reportShowSucceededWithTid(this.item, this.shown, new String[]{this.item.slotId});
        this.shown = true;
    }
}
