/*
 * Supplies the private "ad_cfg" SharedPreferences from the app context and serves as AdPrefs' lazy
 * initializer.
 */
package app.ad.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core2.AppContextHolder

class AdPrefsProvider() : () -> SharedPreferences {
    override operator fun invoke(): SharedPreferences = 
        AppContextHolder.appContext.getSharedPreferences(
            "ad_cfg",
            Context.MODE_PRIVATE
        )
}
