/*
 * Reacts to a rewarded ad's load result. On success it reports the load, runs the optional success
 * callback, then shows the ad in the given container through AdManagerHolder's showSplashAd. The
 * ad gets a RewardedAdListener carrying the dialog, the reward callback and the shared reward
 * flag. On failure it reports, runs the optional failure callback, and shows no ad.
 */
package app.phonelogin.callback

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import app.ad.sync.AdLoadListener
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import app.analytics.report
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlin.jvm.internal.Ref

class RewardedAdLoadListener(
    private val onLoadSuccessCallback: (() -> Unit?)?,
    private val activity: Activity,
    private val container: ViewGroup,
    private val onRewardCallback: ((VipExitDetainmentDialog, Boolean) -> Unit)?,
    private val dialog: VipExitDetainmentDialog,
    private val rewardedFlag: Ref.BooleanRef,
    private val onLoadFailedCallback: (() -> Unit)?
) : AdLoadListener {

    override fun onAdLoadSuccess(adUnit: AdUnit) {
        val event = AnalyticsEvent.REWARDED_AD_LOAD_SUCCESS
        event.params = mapOf("position" to "multi_pay")
        event.report()
        // The callback's nullable result is ignored, and it runs before the ad is asked to show.
        onLoadSuccessCallback?.invoke()
        AdManagerHolder.get().showSplashAd(
            activity,
            container,
            adUnit,
            RewardedAdListener(onRewardCallback, dialog, rewardedFlag)
        )
    }

    override fun onAdLoadFailed(adUnit: AdUnit) {
        val event = AnalyticsEvent.REWARDED_AD_LOAD_FAIL
        event.params = mapOf("position" to "multi_pay")
        event.report()
        onLoadFailedCallback?.invoke()
        Log.d("PayUtil", "onAdLoadFailed ")
    }
}
