/*
 * Reports each rewarded-ad interaction as an analytics event tagged with position "multi_pay", and
 * hands the reward outcome to a callback when the ad closes. The reward flag is a holder shared
 * with whoever created the listener: onRewardedComplete sets it and onAdClose reads it, so the
 * callback sees true only if the reward arrived before the close. Video completion and skip are
 * only logged.
 */
package app.phonelogin.callback

import android.util.Log
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import app.analytics.report
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlin.jvm.internal.Ref

/**
 * onCompleteCallback may be null, in which case closing the ad only reports and logs.
 */
class RewardedAdListener(
    private val onCompleteCallback:  ((VipExitDetainmentDialog, Boolean) -> Unit)?,
    private val dialog: VipExitDetainmentDialog,
    private val rewardedFlag: Ref.BooleanRef
) : AdInteractionListener {

    override fun onVideoComplete(adUnit: AdUnit) {
        Log.d("PayUtil", "on video complete")
    }

    override fun onAdClose(adUnit: AdUnit) {
        val event = AnalyticsEvent.REWARDED_AD_CLOSE
        event.params = mapOf("position" to "multi_pay")
        event.report()
        Log.d("PayUtil", "on ad close")
        onCompleteCallback?.invoke(dialog, rewardedFlag.element)
    }

    override fun onRewardedComplete(adUnit: AdUnit) {
        // Set to true and never cleared by this class; resetting it is left to the holder's owner.
        rewardedFlag.element = true
        Log.d("PayUtil", "on rewarded complete")
        val event = AnalyticsEvent.REWARDED_AD_REWARDED
        event.params = mapOf("position" to "multi_pay")
        event.report()
    }

    override fun onAdClick(adUnit: AdUnit) {
        val event = AnalyticsEvent.REWARDED_AD_CLICK
        event.params = mapOf("position" to "multi_pay")
        event.report()
        Log.d("PayUtil", "on ad click")
    }

    override fun onAdShow(adUnit: AdUnit) {
        val event = AnalyticsEvent.REWARDED_AD_SHOW
        event.params = mapOf("position" to "multi_pay")
        event.report()
        Log.d("PayUtil", "on ad show")
    }

    override fun onAdShowFailed(adUnit: AdUnit) {
        val event = AnalyticsEvent.REWARDED_AD_SHOW_FAIL
        event.params = mapOf("position" to "multi_pay")
        event.report()
        Log.d("PayUtil", "on ad failed")
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        Log.d("PayUtil", "on video skip")
    }
}
