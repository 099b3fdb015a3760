/*
 * Adapter for native ads that the app lays out itself. requestAd calls loadAd, which asks adNative
 * for native ads sized by the ad context's image width and height. NativeAdLoadListener wraps the
 * results and passes them to onAdsLoaded. showNativeAd picks a layout from the ad's image mode,
 * binds the ad into it, and registers click, creative and download handling through
 * bindNativeView. CsjDrawAdAdapter extends this class: it replaces loading and showing but shares
 * bindNativeView.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.loader.TypedDelegate;
import config.AdContext;
import core.AdEnvironment;
import core.AdFactory;
import core.AdRequest;

public class NativeAdAdapter extends AdAdapterBase {
    /**
     * Built with this adapter; destroyAd removes items from it.
     */
    public final TypedDelegate presenter = new TypedDelegate(this);

    public NativeAdAdapter(AdFactory presenterFactory, AdContext context) {
        super(presenterFactory, context, true, false);
    }

    /**
     * Sets the activity used for app downloads, then registers the container with the view's click
     * views, creative views and the given listener, and finally attaches the view's download
     * listener.
     */
    public static void bindNativeView(final Activity activity, final NativeAdItem nativeAdItem, final ViewGroup viewGroup, final KeyboardDialog keyboardDialog, TTNativeAd.AdInteractionListener adInteractionListener) {
        final TTNativeAd tTNativeAd = (TTNativeAd) nativeAdItem.nativeAd;
        tTNativeAd.setActivityForDownloadApp(activity);
        tTNativeAd.registerViewForInteraction(viewGroup, keyboardDialog.getClickViews(), keyboardDialog.getCreativeViews(), adInteractionListener);
        tTNativeAd.setDownloadListener(keyboardDialog.getDownloadListener());
    }

    @Override
    public boolean showAd(final Activity activity, final ViewGroup viewGroup, final String s, final Object o) {
        return this.showNativeAd(activity, viewGroup, s, (NativeAdItem) o);
    }

    @Override
    public final void requestAd(final Context context, final AdRequest request, final String s) {
        // The id passed by startLoad becomes the code id argument of loadAd, which the load
        // listener stores as each item's slotId.
        this.loadAd(request, s);
    }

    public void loadAd(final AdRequest request, final String codeId) {
        final AdContext adContext = this.adContext;
        final AdSlot build = new AdSlot.Builder().setCodeId(adContext.codeId).setSupportDeepLink(true).setImageAcceptedSize(adContext.imageWidth, adContext.imageHeight).setNativeAdType(1).setAdCount(com.bumptech.glide.c.clamp(request.adCount, 1, 3)).build();
        this.adNative.loadNativeAd(build, new NativeAdLoadListener(this, codeId));
    }

    public boolean showNativeAd(final Activity activity, final ViewGroup viewGroup, final String s, final NativeAdItem nativeAdItem) {
        // The show start is reported before a layout is chosen, so an unsupported mode yields a
        // show start followed by a show failure.
        this.reportShowStart(nativeAdItem, nativeAdItem.slotId);
        final TTNativeAd tTNativeAd = (TTNativeAd) nativeAdItem.nativeAd;
        final int imageMode = tTNativeAd.getImageMode();
        KeyboardDialog inflate = null;
        // layout resource for each supported image mode; other modes get no view
        int layoutId = 0;
        switch (imageMode) {
            case 15:
                layoutId = 2131558521;
                break;
            case 16:
                layoutId = 2131558520;
                break;
            // Modes 166 and 5 share one layout. For example, mode 3 selects 2131558517, while an
            // unlisted mode leaves layoutId at 0.
            case 166:
            case 5:
                layoutId = 2131558518;
                break;
            case 2:
                layoutId = 2131558519;
                break;
            case 3:
                layoutId = 2131558517;
                break;
            case 4:
                layoutId = 2131558516;
                break;
            default:
                break;
        }
        if (layoutId != 0) {
            // The layout is inflated from the application context in AdEnvironment rather than the
            // activity, and with no parent, so addView supplies its layout params later.
            inflate = (KeyboardDialog) LayoutInflater.from(AdEnvironment.settings.appContext).inflate(layoutId, null);
            inflate.bindAd(tTNativeAd);
        }
        // Only a mode with no layout gets here without a view; the failure is reported with the
        // slot id and the container is left as it was.
        if (inflate == null) {
            this.reportShowFailedWithTid("AdView present failed", nativeAdItem, nativeAdItem.slotId);
            return false;
        }
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        // A new listener is made per show, so its shown and clicked flags start false for each
        // display.
        bindNativeView(activity, nativeAdItem, viewGroup, inflate, new NativeAdInteractionListener(this, nativeAdItem, s));
        return true;
    }

    @Override
    public final void destroyAd(final Object o) {
        final NativeAdItem nativeAdItem = (NativeAdItem) o;
        // Destroying an item only removes its presenter entry.
        this.presenter.removeEntry(nativeAdItem);
    }
}
