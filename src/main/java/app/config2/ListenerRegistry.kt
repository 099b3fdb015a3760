package app.config2

import com.callaren.phonelogin.data.PlPageListener

/** The open login pages; PhoneLoginHelper.closeLoginPage tells each to close. */
object ListenerRegistry {
    val listeners = ArrayList<PlPageListener>()
}
