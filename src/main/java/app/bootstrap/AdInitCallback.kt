/*
 * Receives the ad service init result as a (Boolean) -> Unit. It logs success; on failure it
 * reports an analytics event with fixed labels and then logs.
 */
package app.bootstrap

import app.analytics.AnalyticsEvent
import android.util.Log
import com.baidu.mobads.sdk.internal.A_2

class AdInitCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            Log.d("InputApp", "ad service init success")
        } else {
            val event = AnalyticsEvent.AD_OPENSCREEN_DENY_LOSED
            A_2.reportEvent("失败原因", "首次启动广告SDK没有初始化", event, event)
            Log.d("InputApp", "ad service init fails")
        }
    }

    companion object {
        /**
         * A single shared instance, so callers can pass the same callback object.
         */
        val instance = AdInitCallback()
    }
}
