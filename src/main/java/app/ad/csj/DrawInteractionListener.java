/*
 * Forwards draw ad interaction callbacks to the adapter. Both click callbacks report a click, and
 * onAdShow reports a successful show. Each report carries a flag telling whether that kind of
 * event was already reported for this item.
 */
package app.ad.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.keyboard.AdLog;

public final class DrawInteractionListener implements TTNativeAd.AdInteractionListener {

    /**
     * Both flags start false and turn true after their first event, and stay true for the rest of
     * this listener's life.
     */
    public boolean shown;
    public boolean clicked;
    public final CsjDrawAdAdapter owner;
    public final NativeAdItem item;

    @Override
    public final void onAdClicked(final View view, final TTNativeAd ttNativeAd) {
        AdLog.trace();
        // The flag is passed before it is set, so the first click reports false and every later
        // click, from either callback, reports true.
        this.owner.reportClickWithTid(this.item, this.clicked, new String[]{this.item.slotId});
        this.clicked = true;
    }

    @Override
    public final void onAdCreativeClick(final View view, final TTNativeAd ttNativeAd) {
        AdLog.trace();
        this.owner.reportClickWithTid(this.item, this.clicked, new String[]{this.item.slotId});
        this.clicked = true;
    }

    @Override
    public final void onAdShow(final TTNativeAd ttNativeAd) {
        AdLog.trace();
        // As with clicks, the first onAdShow passes false and any repeated show passes true.
        this.owner.reportShowSucceededWithTid(this.item, this.shown, new String[]{this.item.slotId});
        this.shown = true;
    }

    public DrawInteractionListener(final CsjDrawAdAdapter owner, final NativeAdItem item) {
        this.owner = owner;
        this.item = item;
    }
}
