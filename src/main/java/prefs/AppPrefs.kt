package prefs

import android.content.Context
import android.content.SharedPreferences
import app.core2.AppContextHolder

/** The app's default preferences (privacy consent, first-boot and tip flags). */
object AppPrefs {
    private val sharedPrefs: SharedPreferences by lazy {
        val ctx = AppContextHolder.getAppContext()
        ctx.getSharedPreferences(ctx.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences = sharedPrefs

    @JvmStatic
    fun prefs(): SharedPreferences = sharedPrefs

    @JvmStatic
    fun preferences(): SharedPreferences = sharedPrefs

    @JvmStatic
    fun getPreferences(): SharedPreferences = sharedPrefs

    /** True once the user agreed to the privacy policy on the splash screen. */
    @JvmStatic
    fun isPrivacyAccepted(): Boolean = sharedPrefs.getBoolean("user_agree", false)

    @JvmStatic
    fun isPrivacyAgreed(): Boolean = isPrivacyAccepted()

    /** Crash reports are sent only after the privacy consent. */
    @JvmStatic
    fun isReportEnabled(): Boolean = isPrivacyAccepted()
}
