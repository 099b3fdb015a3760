/*
 * Loads and shows full-screen video ads through the SDK. requestAd builds a slot with
 * createAdSlot, which subclasses override to add a size, and sends load callbacks to a listener
 * bound to this loader and the slot id. show reports the show start, attaches interaction and
 * download listeners to the wrapped ad, then asks the SDK to display it on the activity.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ad.context.AdContext;
import app.ad.core.AdFactory;
import app.ad.core.AdRequest;

public class FullScreenAdLoader extends AdAdapterBase {

    public FullScreenAdLoader(AdFactory adFactory, AdContext adContext, boolean allowHotBoot,
            boolean allowColdBoot) {
        super(adFactory, adContext, allowHotBoot, allowColdBoot);
    }

    @Override
    public final void release(Object nativeAd) {
        FullScreenAdWrapper ad = (FullScreenAdWrapper) nativeAd;
    }

    @Override
    public final void requestAd(Context context, AdRequest request, String slotId) {
        AdSlot slot = createAdSlot(request);
        adNative.loadFullScreenVideoAd(slot, new FullScreenLoadListener(this, slotId));
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, String slotId,
            Object nativeAd) {
        FullScreenAdWrapper ad = (FullScreenAdWrapper) nativeAd;
        // The show start is reported before the listeners are set, so the show and click reports
        // that follow always come after it.
        reportShowStart(ad, ad.slotId);
        TTFullScreenVideoAd fullScreenVideoAd = ((TTFullScreenVideoAd) ad.nativeAd);
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this, ad));
        fullScreenVideoAd.setDownloadListener(new MessageAdapter(null));
        fullScreenVideoAd.showFullScreenVideoAd(activity);
        // Returns true once display is requested; it does not wait for the ad to appear.
        return true;
    }

    /**
     * Base slot: the code id, deep links allowed, and orientation 2 for vertical contexts or 1
     * otherwise, with no express size.
     */
    public AdSlot createAdSlot(AdRequest request) {
        AdSlot.Builder builder = new AdSlot.Builder();
        AdContext adContext = this.adContext;
        return builder.setCodeId(adContext.codeId).setSupportDeepLink(true)
                .setOrientation(adContext.vertical ? 2 : 1).build();
    }
}
