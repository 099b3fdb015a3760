/*
 * Loads and shows one of two Baidu full-screen formats, chosen by format. Format 0 is an express
 * interstitial shown on an activity; any other value is a splash ad shown in a ViewGroup. Each
 * load reports a start under a new time-based tid and stores that tid on the ad object. Show
 * reports use the stored tid, and destroyAd frees the SDK object. The presenter from createAdapter
 * uses kinds 0 and 3, which the parser's switch maps to these two ad classes.
 */
package ads.feed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;

import app.keyboard.AdLog;
import config.AdContext;
import core.AdFactory;
import core.AdRequest;
import display.AdPresenter;

public final class InterstitialAdLoader extends AdNetworkBase {
    public final int format;

    public InterstitialAdLoader(AdContext adContext, int format) {
        // Format 1 uses factory kind 2 and is not cacheable. Every other format uses kind 4 and is
        // cacheable. Type 0 selects the BiddingNotifier bid path.
        super(format == 1 ? AdFactory.create(adContext, 2) : AdFactory.create(adContext, 4), adContext, format == 1 ? false : true, 0);
        this.format = format;
    }

    @Override
    public final boolean showAd(Activity activity, ViewGroup viewGroup, String str, Object obj) {
        int format = this.format;
        // Any non-zero format is handled as a splash ad, matching loadAd's default branch.
        if (format != 0) {
            SplashAdImpl splashAdImpl = (SplashAdImpl) obj;
            // The splash ad's tid is in requestId; the interstitial's is in slotId.
            reportShowStart(splashAdImpl, splashAdImpl.requestId);
            splashAdImpl.show(viewGroup);
            return true;
        }
        BaiduExpressInterstitialAd baiduExpressInterstitialAd = (BaiduExpressInterstitialAd) obj;
        reportShowStart(baiduExpressInterstitialAd, baiduExpressInterstitialAd.slotId);
        baiduExpressInterstitialAd.show(activity);
        return true;
    }

    @Override
    public final AdPresenter createAdapter(AdContext adContext) {
        // Kind 0 makes the parser expect BaiduExpressInterstitialAd. Kind 3 falls into its default
        // branch, which expects SplashAdImpl.
        return this.format != 0 ? new TypedAdExtractor(adContext, 3) : new TypedAdExtractor(adContext, 0);
    }

    @Override
    public final void destroyAd(Object obj) {
        int format = this.format;
        if (format != 0) {
            SplashAdImpl splashAdImpl = (SplashAdImpl) obj;
            if (splashAdImpl != null) {
                splashAdImpl.destroy();
                return;
            }
            return;
        }
        BaiduExpressInterstitialAd baiduExpressInterstitialAd = (BaiduExpressInterstitialAd) obj;
        if (baiduExpressInterstitialAd != null) {
            baiduExpressInterstitialAd.destroy();
        }
    }

    @Override
    public final void loadAd(Context context, AdRequest adRequest) {
        int format = this.format;
        AdContext adContext = this.adContext;
        switch (format) {
            case 0:
                String tid = generateTid(String.valueOf(System.currentTimeMillis()));
                reportLoadStartWithTid(adRequest, tid);
                BaiduExpressInterstitialAd baiduExpressInterstitialAd = new BaiduExpressInterstitialAd(context.getApplicationContext(), adContext.placementId);
                baiduExpressInterstitialAd.slotId = tid;
                // The listener must be attached before load(), or early load events would have no
                // receiver.
                baiduExpressInterstitialAd.setLoadListener(new ExpressInterstitialCallback(this, baiduExpressInterstitialAd, tid));
                AdLog.info("start load");
                baiduExpressInterstitialAd.load();
                return;
            default:
                String tid2 = generateTid(String.valueOf(System.currentTimeMillis()));
                reportLoadStartWithTid(adRequest, tid2);
                // The one-slot array lets LoginLogger be built before the splash ad exists. The ad
                // is stored in it before load() starts.
                SplashAdImpl[] splashAds = new SplashAdImpl[1];
                SplashAdImpl splashAdImpl = new SplashAdImpl(context.getApplicationContext(), adContext.placementId, new RequestParameters.Builder().addExtra("fetchAd", "false").build(), new LoginLogger(this, splashAds, tid2));
                splashAdImpl.requestId = tid2;
                splashAds[0] = splashAdImpl;
                splashAdImpl.load();
                return;
        }
    }
}
