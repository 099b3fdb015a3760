/*
 * Invoked with a VipExpireDialog, it either shows the dialog on the host activity or runs the
 * rewarded-video flow. On the ad path it reports a load-start event and asks the ad service for a
 * rewarded video. On success the video is shown over the activity's content view with a
 * RewardListener; on failure a failure event is reported and a toast asks the user to retry.
 * RewardListener records the reward and acts only when the ad closes.
 */
package callback

import android.view.ViewGroup
import android.widget.Toast
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdLoadListener
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import app.analytics.report
import app.deviceid.IncentiveAdUtils
import com.base.subscribe.module.product.dialog.VipExpireDialog
import com.valrarex.input.component.TransparentActivity

/**
 * The membership-expiry dialog's actions on its host: kind 0 shows the dialog once its product is
 * fetched (the host closes when there is none to show); any other kind is the ad button: a
 * rewarded video whose completion starts the free VIP time, after which the dialog closes.
 */
class ActionCallback(private val activity: TransparentActivity, private val kind: Int) : (VipExpireDialog) -> Unit {

    override fun invoke(dialog: VipExpireDialog) {
        if (kind == 0) {
            // The lambda given as the second argument finishes the activity; the return skips the
            // ad path entirely.
            dialog.showDialog(activity.supportFragmentManager) { activity.finish() }
            return
        }
        val event = AnalyticsEvent.REWARDED_AD_START_LOAD
        // The start and failure events both carry POSITION as their position parameter.
        event.params = mapOf("position" to POSITION)
        event.report()
        AdManagerHolder.getAdService().loadRewardVideo(activity, object : AdLoadListener {
            override fun onAdLoadSuccess(adUnit: AdUnit) {
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                // The loaded unit is shown through showSplashAd into the activity's
                // android.R.id.content root, with a new RewardListener bound to this dialog.
                AdManagerHolder.get().showSplashAd(activity, content, adUnit, RewardListener(dialog))
            }

            override fun onAdLoadFailed(adUnit: AdUnit) {
                val failEvent = AnalyticsEvent.REWARDED_AD_LOAD_FAIL
                failEvent.params = mapOf("position" to POSITION)
                failEvent.report()
                Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private class RewardListener(private val dialog: VipExpireDialog) : AdInteractionListener {
        /**
         * Set only by onRewardedComplete; if the video is skipped or closed before the reward, it
         * stays false and closing does nothing.
         */
        private var rewarded = false

        override fun onAdShow(adUnit: AdUnit) {}
        override fun onAdShowFailed(adUnit: AdUnit) {}
        override fun onAdClick(adUnit: AdUnit) {}
        override fun onVideoComplete(adUnit: AdUnit) {}
        override fun onVideoSkip(adUnit: AdUnit) {}

        override fun onRewardedComplete(adUnit: AdUnit) {
            rewarded = true
        }

        /**
         * Acts on close rather than on the reward itself; dismissAllowingStateLoss dismisses even
         * if the host's state was already saved, instead of throwing.
         */
        override fun onAdClose(adUnit: AdUnit) {
            if (!rewarded) return
            // Starts the incentive first, then uses up one ad count, before the dialog closes.
            IncentiveAdUtils.startIncentive()
            IncentiveAdUtils.consumeAdNumber()
            dialog.dismissAllowingStateLoss()
        }
    }

    private companion object {
        const val POSITION = "membership_expires_popups"
    }
}
