/*
 * Handles both the load and the interaction callbacks for one fullscreen ad at one position,
 * passing each event together with that position to A_2.reportEvent. A successful load shows the
 * ad through domesticAdService().showSplashAd only while the activity is in the foreground, and
 * hands a new listener of this class the ad's interaction callbacks.
 * activity.isShowingInterstitial is shared across ads and is cleared on load failure, show
 * failure, close, video complete and skip. onAdShow records the show time and the stored
 * interstitial count instead.
 */
package home.ads

import android.util.Log
import app.ad.prefs.AdPrefs
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdLoadListener
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import com.baidu.mobads.sdk.internal.A_2
import com.valrarex.input.home.HomeActivity

/**
 * 全屏广告加载与交互回调。
 *
 * @param activity 宿主 Activity，用于更新 isShowingInterstitial 等跨广告状态。
 * @param position 广告位置标记，透传给展示/交互回调。
 */
class FullscreenAdListener(
    private val activity: HomeActivity,
    private val position: String,
) : AdInteractionListener, AdLoadListener {

    /**
     * Finishing or skipping the video ends the interstitial, so the shared flag is cleared to let
     * a later one start.
     */
    override fun onVideoComplete(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video complete")
        activity.isShowingInterstitial = false
    }

    override fun onRewardedComplete(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video complete")
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video skip")
        activity.isShowingInterstitial = false
    }

    override fun onAdClick(adUnit: AdUnit) {
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.AD_FULLSCREEN_CLICK,
            AnalyticsEvent.AD_FULLSCREEN_CLICK,
        )
        Log.d("HomeActivity", "on ad click")
    }

    override fun onAdShowFailed(adUnit: AdUnit) {
        Log.d("HomeActivity", "on ad failed")
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.AD_FULLSCREEN_SHOW_FAIL,
            AnalyticsEvent.AD_FULLSCREEN_SHOW_FAIL,
        )
        activity.isShowingInterstitial = false
    }

    override fun onAdClose(adUnit: AdUnit) {
        Log.d("HomeActivity", "on ad close")
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.AD_FULLSCREEN_CLOSE,
            AnalyticsEvent.AD_FULLSCREEN_CLOSE,
        )
        activity.isShowingInterstitial = false
    }

    override fun onAdShow(adUnit: AdUnit) {
        Log.d("HomeActivity", "on ad show")
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.AD_FULLSCREEN_SHOW,
            AnalyticsEvent.AD_FULLSCREEN_SHOW,
        )
        // The show time and the count are stored together on each show; with a stored count of 3,
        // the next line writes 2.
        AdPrefs.setInterstitialLatestShowTime(System.currentTimeMillis())
        AdPrefs.setInterstitialAdNumber(
            AdPrefs.getInterstitialAdNumber() - 1
        )
        AdPrefs.setInterstitialAdNumber(
            AdPrefs.getInterstitialAdNumber()
        )
    }

    /**
     * The flag is cleared before reporting, so a failed load never leaves the activity marked as
     * showing an interstitial.
     */
    override fun onAdLoadFailed(adUnit: AdUnit) {
        activity.isShowingInterstitial = false
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.AD_FULLSCREEN_LOAD_FAIL,
            AnalyticsEvent.AD_FULLSCREEN_LOAD_FAIL,
        )
    }

    override fun onAdLoadSuccess(adUnit: AdUnit) {
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.AD_FULLSCREEN_LOAD_SUCCESS,
            AnalyticsEvent.AD_FULLSCREEN_LOAD_SUCCESS,
        )
        // If the user left the activity while the ad loaded, the ad is dropped and the flag is
        // cleared; returning here skips showing it.
        if (!activity.isForeground) {
            activity.isShowingInterstitial = false
            return
        }
        // The ad is placed in the binding's containerLayout. The new listener keeps the same
        // position, so later show, click and close events carry the tag that this load carried.
        AdManagerHolder.domesticAdService().showSplashAd(
            activity,
            activity.homeActivityBinding.containerLayout,
            adUnit,
            FullscreenAdListener(activity, position),
        )
    }
}
