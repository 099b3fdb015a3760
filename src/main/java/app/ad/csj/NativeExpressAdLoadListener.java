/*
 * Handles the results of an express ad load. Each ad is wrapped in a SharedExpressAdWrapper tagged
 * with the slot id and given a SharedExpressInteractionListener. That listener is set on the ad
 * and made the primary of a new TypedDelegate, then the ad is rendered. No items are handed to the
 * owner here; each listener receives the owner, the request's sid and one SegmentPacketReader
 * shared by the whole batch.
 */
package app.ad.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.keyboard.AdLog;
import app.loader.TypedDelegate;
import androidx.concurrent.futures.a;
import core.AdRequest;

public final class NativeExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

    public final String slotId;
    public final AdRequest request;
    public final ExpressAdAdapter owner;

    @Override
    public final void onError(int code, String message) {
        AdLog.error(a.g("onError code: ", code, ", message: ", message));
        this.owner.reportLoadFailedWithCode(code, message, this.slotId);
    }

    public NativeExpressAdLoadListener(final ExpressAdAdapter expressAdAdapter, String slotId, AdRequest adRequest) {
        this.owner = expressAdAdapter;
        this.slotId = slotId;
        this.request = adRequest;
    }

    @Override
    public final void onNativeExpressAdLoad(final List list) {
        AdLog.trace();
        final ExpressAdAdapter owner = this.owner;
        if (list != null && !list.isEmpty()) {
            final String sid = this.request.sid;
            owner.getClass();
            // One reader is made per batch from the owner and the number of returned ads, and
            // every listener in the batch gets the same instance.
            final SegmentPacketReader segmentPacketReader = new SegmentPacketReader(owner, list.size());
            for (final TTNativeExpressAd ttNativeExpressAd : (List<TTNativeExpressAd>) list) {
                final SharedExpressAdWrapper sharedExpressAdWrapper = new SharedExpressAdWrapper(ttNativeExpressAd);
                final String slotId = sharedExpressAdWrapper.slotId = this.slotId;
                final TypedDelegate typedDelegate = new TypedDelegate(17);
                final SharedExpressInteractionListener listener = new SharedExpressInteractionListener(owner, sharedExpressAdWrapper, slotId, typedDelegate, sid, segmentPacketReader, ttNativeExpressAd);
                // The delegate gets its primary only after the listener holding that delegate
                // exists, so the two refer to each other.
                typedDelegate.primary = listener;
                ttNativeExpressAd.setExpressInteractionListener(listener);
                // Rendering starts only after the listener is set, so render events from the SDK
                // reach it.
                ttNativeExpressAd.render();
            }
            return;
        }
        // A null or empty list is reported as NoFill with the same fixed code as the other load
        // listeners.
        owner.reportLoadFailedWithCode(-975312468, "NoFill", this.slotId);
    }
}
