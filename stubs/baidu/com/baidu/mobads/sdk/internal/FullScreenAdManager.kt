// Stand-in for an R8-merged class that the build put in Baidu's ad SDK package (com.baidu.mobads,
// not served). Its reportEvent() is the same one-parameter event report as A_2.reportEvent().
package com.baidu.mobads.sdk.internal

import app.analytics.AnalyticsEvent

object FullScreenAdManager {
    @JvmStatic
    fun reportEvent(key: String, value: String?, event: AnalyticsEvent, sameEvent: AnalyticsEvent) =
        A_2.reportEvent(key, value, event, sameEvent)
}
