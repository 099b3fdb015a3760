package app.home

import android.util.Log
import android.view.View
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper
import com.baidu.mobads.sdk.internal.A_2
import com.valrarex.input.splash.SplashActivity

/**
 * type 0 requires target to be a HomeMineFragment; any other type requires a SplashActivity. A
 * mismatched target throws ClassCastException at the cast.
 */
internal class AdEventListener(
    private val target: Any,
    private val type: Int
) : AdInteractionListener {

    override fun onRewardedComplete(adUnit: AdUnit) {
        when (type) {
            0 -> {
            }

            else -> {
                Log.d("SplashActivity", "on video complete")
                val activity = target as SplashActivity
                // On splash, completion, close, failure and skip all call navigateNext, so any
                // ending leaves the splash screen.
                activity.navigateNext()
            }
        }
    }

    override fun onAdClose(adUnit: AdUnit) {
        when (type) {
            0 -> {
                val fragment = target as HomeMineFragment
                // Closing the home ad hides its container.
                fragment.requireBinding().adContainer.visibility = View.GONE
            }

            else -> {
                Log.d("SplashActivity", "on ad close")
                val activity = target as SplashActivity
                activity.navigateNext()
            }
        }
    }

    override fun onVideoComplete(adUnit: AdUnit) {
        when (type) {
            0 -> {
            }

            else -> {
                // Only logs here; on splash, moving on happens in onAdComplete and the other
                // ending callbacks.
                Log.d("SplashActivity", "on video complete")
            }
        }
    }

    override fun onAdClick(adUnit: AdUnit) {
        when (type) {
            0 -> {
                Log.d("HomeMineFragment", "onAdClick: $adUnit")
                val event = AnalyticsEvent.AD_INFORMATION_FLOW_CLICK
                // Home ad events are tagged with position "my".
                A_2.reportEvent("position", "my", event, event)
            }

            else -> {
                Log.d("SplashActivity", "on ad click")
                val event = AnalyticsEvent.AD_OPENSCREEN_AD_CLICK
                CoroutineHelper.logEvent(event)
            }
        }
    }

    override fun onAdShowFailed(adUnit: AdUnit) {
        when (type) {
            0 -> {
                Log.d("HomeMineFragment", "onAdShowFailed: $adUnit")
                val event = AnalyticsEvent.AD_INFORMATION_FLOW_SHOW_FAIL
                A_2.reportEvent("position", "my", event, event)
            }

            else -> {
                Log.d("SplashActivity", "on ad failed")
                val activity = target as SplashActivity
                // Navigation happens before the failure event is logged.
                activity.navigateNext()
                val event = AnalyticsEvent.AD_OPENSCREEN_SHOW_FAIL
                CoroutineHelper.logEvent(event)
            }
        }
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        when (type) {
            0 -> {
            }

            else -> {
                Log.d("SplashActivity", "on video skip")
                val activity = target as SplashActivity
                activity.navigateNext()
            }
        }
    }

    override fun onAdShow(adUnit: AdUnit) {
        when (type) {
            0 -> {
                Log.d("HomeMineFragment", "onAdShow: $adUnit")
                val event = AnalyticsEvent.AD_INFORMATION_FLOW_SHOW
                A_2.reportEvent("position", "my", event, event)
            }

            else -> {
                Log.d("SplashActivity", "on ad show")
                val event = AnalyticsEvent.AD_OPENSCREEN_SHOW
                CoroutineHelper.logEvent(event)
            }
        }
    }
}
