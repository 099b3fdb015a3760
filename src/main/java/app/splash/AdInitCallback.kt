/*
 * Decides where the splash screen goes once ad setup reports its result; every path ends in either
 * loading the open-screen ad or navigateNext().
 */
package app.splash

import android.util.Log

import app.analytics.AnalyticsEvent

import app.user.session.UserSession

import com.baidu.mobads.sdk.internal.A_2
import com.valrarex.input.splash.SplashActivity

class AdInitCallback(
    private val agreed: Boolean,
    private val activity: SplashActivity,
    private val startTime: Long
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            Log.d("SplashActivity", "ad service init success")
            // Only non-VIP users with agreed set get the ad; all others go straight on.
            if (!UserSession.isVip() && agreed) {
                activity.loadOpenScreenAd(startTime)
            } else {
                activity.navigateNext()
            }
        } else {
            Log.d("SplashActivity", "ad service init fails")
            // On failure the event name is passed twice, with a reason text, to A_2.reportEvent
            // before moving on.
            val yzName = AnalyticsEvent.AD_OPENSCREEN_DENY_LOSED
            A_2.reportEvent("失败原因", "首次启动广告SDK没有初始化",yzName,yzName)
            activity.navigateNext()
        }
    }
}
