package app.config2

import android.content.Context
import android.content.SharedPreferences
import app.core2.AppContextHolder

/** The phone-login module's preferences (the device's udid ...), opened on first use. */
class LoginPrefs private constructor(val prefs: SharedPreferences) {
    companion object {
        @JvmStatic
        val instance: Lazy<LoginPrefs> = lazy {
            LoginPrefs(AppContextHolder.getAppContext().getSharedPreferences("phone_login", Context.MODE_PRIVATE))
        }
    }
}
