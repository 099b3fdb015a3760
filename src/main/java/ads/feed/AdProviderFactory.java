/*
 * Builds the ad loader that matches a placement's configured ad type. Each factory is fixed to one
 * group of type strings when it is built: 0 selects the baidu* strings, 1 the csj* strings, and
 * any other value the jy* strings. createAdapter turns the context's type string into a small
 * index, then turns that index into a loader. Some loaders also receive an object from
 * AdFactory.create built with an int code. A type string the group does not know yields null;
 * groups 0 and 1 log a warning first, and the last group returns null without logging.
 */
package ads.feed;

import ad.config.AdContext;
import ad.core.AdFactory;
import ad.track.AdEventTracker;
import ad.track.AdLoaderFactory;
import app.ad.csj.BannerExpressAd;
import app.ad.csj.CsjBannerNativeAd;
import app.ad.csj.CsjDrawNativeAd;
import app.ad.csj.CsjDrawVideoAd;
import app.ad.csj.CsjFullscreenVideoAd;
import app.ad.csj.CsjInterstitialAd;
import app.ad.csj.CsjInterstitialExpressAd;
import app.ad.csj.CsjNativeAd;
import app.ad.csj.CsjNativeExpressAd;
import app.ad.csj.CsjRewardVideoAd;
import app.ad.csj.CsjSplashAd;
import app.ad.csj.CsjSplashExpressAd;
import app.ad.jy.JyNativeAd;
import app.ad.jy.JyPopupAd;
import app.keyboard.AdLog;

public final class AdProviderFactory implements AdLoaderFactory {
    /**
     * Group selector, set once in the constructor; it decides which string table createAdapter
     * consults, and every value other than 0 or 1 falls into the jy* branch.
     */
    public final int type;

    public AdProviderFactory(int type) {
        this.type = type;
    }

    /**
     * Returns a new loader on each call, or null for an unknown type; callers must handle null
     * because no exception is thrown.
     */
    @Override
    public AdEventTracker createAdapter(AdContext context) {

        int tp = this.type;

        AdEventTracker adapter = null;

        String pt = context.type;

        // Index into the second switch of the chosen branch; -1 marks a string the first switch
        // did not match, which always lands in the default of the second switch.
        int kind;

        // Each branch works in two stages, string to index and index to loader, so both lookups
        // for a group sit next to each other; adding a type means adding a case to both switches
        // with the same index.
        switch (tp) {
            case 0:
                switch (pt) {
                    case "baiduFeed":
                        kind = 0;
                        break;
                    case "baiduSplash":
                        kind = 1;
                        break;
                    case "baiduFullScreenVideo":
                        kind = 2;
                        break;
                    case "baiduFeedExpress":
                        kind = 3;
                        break;
                    case "baiduNativeCpu":
                        kind = 4;
                        break;
                    case "baiduExpressInterstitial":
                        kind = 5;
                        break;
                    case "baiduRewardVideo":
                        kind = 6;
                        break;
                    default:
                        kind = -1;
                        break;
                }
                switch (kind) {
                    case 0:
                        adapter = new BaiduFeedLoader(context);
                        break;
                    case 1:
                        // Splash and express interstitial share this loader class and differ only
                        // in the int argument, 1 here and 0 for kind 5 below.
                        adapter = new BaiduSplashInterstitialLoader(context, 1);
                        break;
                    case 2:
                        // The code passed to AdFactory.create stays tied to the format across
                        // networks: 3 is used again for the csj full-screen video, and 6 for both
                        // reward-video loaders.
                        adapter = new BaiduFullScreenVideoLoader(AdFactory.create(context, 3), context, 0);
                        break;
                    case 3:
                        adapter = new BaiduFeedExpressLoader(context);
                        break;
                    case 4:
                        adapter = new BaiduNativeCpuLoader(context);
                        break;
                    case 5:
                        adapter = new BaiduSplashInterstitialLoader(context, 0);
                        break;
                    case 6:
                        adapter = new BaiduRewardVideoLoader(AdFactory.create(context, 6), context, 0);
                        break;
                    default:
                        // Logs the raw type string so an unrecognised configuration shows up in
                        // the logs; adapter stays null and is returned as such.
                        AdLog.warn("Not supported pid.type:%s", context.type);
                        break;
                }
                // Each branch returns here, so there is no fall-through between network groups.
                return adapter;
            case 1:
                switch (pt) {
                    case "csjDrawVideo":
                        kind = 0;
                        break;
                    case "csjInterstitial2":
                        kind = 1;
                        break;
                    case "csjInterstitialExpress":
                        kind = 2;
                        break;
                    case "csjDrawNative":
                        kind = 3;
                        break;
                    case "csjNativeExpress":
                        kind = 4;
                        break;
                    case "csjSplashExpress":
                        kind = 5;
                        break;
                    case "csjBannerNative":
                        kind = 6;
                        break;
                    case "csjRewardVideo":
                        kind = 7;
                        break;
                    case "csjFullscreenVideo":
                        kind = 8;
                        break;
                    case "csjBannerExpress":
                        kind = 9;
                        break;
                    case "csjNative":
                        kind = 10;
                        break;
                    case "csjSplash":
                        kind = 11;
                        break;
                    default:
                        kind = -1;
                        break;
                }
                switch (kind) {
                    case 0:
                        adapter = new CsjDrawVideoAd(context);
                        break;
                    case 1:
                        // The interstitial and express interstitial loaders take the same
                        // AdFactory code 4 and the same two false flags, and differ only in the
                        // loader class.
                        adapter = new CsjInterstitialAd(AdFactory.create(context, 4), context, false, false);
                        break;
                    case 2:
                        adapter = new CsjInterstitialExpressAd(AdFactory.create(context, 4), context, false, false);
                        break;
                    case 3:
                        adapter = new CsjDrawNativeAd(AdFactory.create(context, 7), context);
                        break;
                    case 4:
                        adapter = new CsjNativeExpressAd(context);
                        break;
                    case 5:
                        adapter = new CsjSplashExpressAd(context);
                        break;
                    case 6:
                        // Banner native (kind 6) and banner express (kind 9) both request
                        // AdFactory code 1 but use different loader classes.
                        adapter = new CsjBannerNativeAd(AdFactory.create(context, 1), context);
                        break;
                    case 7:
                        adapter = new CsjRewardVideoAd(AdFactory.create(context, 6), context, false, false);
                        break;
                    case 8:
                        adapter = new CsjFullscreenVideoAd(AdFactory.create(context, 3), context, false, false);
                        break;
                    case 9:
                        adapter = new BannerExpressAd(AdFactory.create(context, 1), context, false, false);
                        break;
                    case 10:
                        adapter = new CsjNativeAd(AdFactory.create(context, 5), context);
                        break;
                    case 11:
                        adapter = new CsjSplashAd(context);
                        break;
                    default:
                        AdLog.warn("Not supported pid.type:%s", context.type);
                        break;
                }
                return adapter;
            // Catches every group value except 0 and 1, including negative ones, so a mistyped
            // group silently uses the jy* table.
            default:
                switch (pt) {
                    case "jyNative":
                        kind = 0;
                        break;
                    case "jySplash":
                        kind = 1;
                        break;
                    case "jyDrawVideo":
                        kind = 2;
                        break;
                    case "jyRewardVideo":
                        kind = 3;
                        break;
                    case "jyInterstitial":
                        kind = 4;
                        break;
                    default:
                        kind = -1;
                        break;
                }
                switch (kind) {
                    case 0:
                        // JyNativeAd serves both native (1) and draw video (0, kind 2), and
                        // JyPopupAd serves splash (2), reward video (1) and interstitial (0); only
                        // the int argument tells the formats apart.
                        adapter = new JyNativeAd(context, 1);
                        break;
                    case 1:
                        adapter = new JyPopupAd(context, 2);
                        break;
                    case 2:
                        adapter = new JyNativeAd(context, 0);
                        break;
                    case 3:
                        adapter = new JyPopupAd(context, 1);
                        break;
                    case 4:
                        adapter = new JyPopupAd(context, 0);
                        break;
                    // Unlike the other two groups, an unknown jy* type is not logged, so null
                    // comes back with no trace.
                    default:
                        break;
                }
                return adapter;
        }
    }
}
