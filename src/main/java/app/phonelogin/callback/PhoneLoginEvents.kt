package app.phonelogin.callback

import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper

/** Analytics of the phone login pages. */
object PhoneLoginEvents {
    /** A login page is being opened. */
    @JvmStatic
    fun onLoginStart() {
        CoroutineHelper.logEvent(AnalyticsEvent.PHONE_LOGIN_SHOW)
    }
}
