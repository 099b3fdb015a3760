/*
 * Extends the SDK's ExpressInterstitialAd so the same object can also be passed around as a
 * BiddingNotifier; the constructor only forwards its arguments to the superclass.
 */
package ads.feed;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

/**
 * Baidu express interstitial ad wrapper.
 */
public final class BaiduExpressInterstitialAd extends ExpressInterstitialAd
        implements BiddingNotifier {

    public String slotId;

    public BaiduExpressInterstitialAd(Context context, String slotId) {
        super(context, slotId);
    }
}
