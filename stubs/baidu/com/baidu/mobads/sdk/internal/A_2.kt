// Stand-in for an R8-merged class that the build put in Baidu's ad SDK package (com.baidu.mobads,
// not served). Its reportEvent() is the app's own "report an event with one parameter" helper.
package com.baidu.mobads.sdk.internal

import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper

object A_2 {
    /** Reports [event] with the single parameter [key] = [value]; [sameEvent] is the same event. */
    @JvmStatic
    fun reportEvent(key: String, value: String?, event: AnalyticsEvent, sameEvent: AnalyticsEvent) {
        event.putParams(mapOf(key to value))
        CoroutineHelper.trackEvent(sameEvent)
    }

    /** The network type number as the text of a device report field. */
    @JvmStatic
    fun c(networkType: Int): String = networkType.toString()
}
