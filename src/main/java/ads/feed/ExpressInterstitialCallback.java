/*
 * Turns Baidu express interstitial events for one ad into reports to its InterstitialAdLoader
 * under the load's tid. The loaded, exposed and clicked flags record what has already happened.
 * They decide whether a failure counts as a load or a show failure, whether a close counts as a
 * finished show, and what repeat flag goes with exposure and click reports.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import app.keyboard.AdLog;

public final class ExpressInterstitialCallback implements ExpressInterstitialListener {
    public final BaiduExpressInterstitialAd ad;
    /**
     * Set after the first click and passed with later click reports to mark them as repeats.
     */
    public boolean clicked;
    public boolean exposed;
    public final String requestId;
    public final InterstitialAdLoader owner;
    /**
     * Set on load, so failures after this point are reported as show failures.
     */
    public boolean loaded;

    public ExpressInterstitialCallback(InterstitialAdLoader interstitialAdLoader, BaiduExpressInterstitialAd baiduExpressInterstitialAd, String str) {
        this.owner = interstitialAdLoader;
        this.ad = baiduExpressInterstitialAd;
        this.requestId = str;
    }

    @Override
    public final void onADExposed() {
        // The flag is read before it is set, so the first exposure reports false and later ones
        // report true.
        this.owner.reportShowSucceededWithTid(this.ad, this.exposed, this.requestId);
        this.exposed = true;
    }

    @Override
    public final void onADExposureFailed() {
        this.owner.reportShowFailedWithCode("onADExposureFailed", this.requestId, 0, this.ad);
    }

    @Override
    public final void onADLoaded() {
        this.loaded = true;
        this.owner.reportLoadSuccess(this.ad, this.requestId);
    }

    @Override
    public final void onAdCacheFailed() {
    }

    @Override
    public final void onAdCacheSuccess() {
    }

    @Override
    public final void onAdClick() {
        // Same pattern as exposure: the first click passes false and repeats pass true.
        this.owner.reportClickWithTid(this.ad, this.clicked, this.requestId);
        this.clicked = true;
    }

    @Override
    public final void onAdClose() {
        // A close is reported as a completed show only if an exposure came first.
        if (this.exposed) {
            this.owner.reportAdShownWithTid(this.ad, this.requestId);
        }
    }

    @Override
    public final void onAdFailed(int code, String str) {
        // The same SDK failure becomes a show failure once loaded and a load failure before that.
        if (this.loaded) {
            this.owner.reportShowFailedWithCode(str, this.requestId, code, this.ad);
        } else {
            this.owner.reportLoadFailedWithCode(code, str, this.requestId);
        }
    }

    @Override
    public final void onLpClosed() {
        AdLog.trace();
    }

    @Override
    public final void onNoAd(int code, String str) {
        this.owner.reportLoadFailedWithCode(code, str, this.requestId);
    }

    @Override
    public final void onVideoDownloadFailed() {
        AdLog.trace();
    }

    @Override
    public final void onVideoDownloadSuccess() {
        AdLog.trace();
    }
}
