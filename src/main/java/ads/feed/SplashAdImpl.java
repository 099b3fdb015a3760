/*
 * A Baidu splash ad that also implements BiddingNotifier. InterstitialAdLoader sets requestId to
 * the load's tid before loading, and uses it for the show report.
 */
package ads.feed;

import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;

public final class SplashAdImpl extends SplashAd implements BiddingNotifier {
    public String requestId;

    public SplashAdImpl(Context context, String str, RequestParameters requestParameters, SplashAdListener splashAdListener) {
        super(context, str, requestParameters, splashAdListener);
    }
}
