package app.settings

import android.content.Context
import android.content.SharedPreferences

import app.core2.AppContextHolder

object AppSettings {

    /**
     * The context is fetched on first read, so AppContextHolder must be set before any getter
     * runs.
     */
    private val sharedPrefsLazy: Lazy<SharedPreferences> = lazy {
        val ctx = AppContextHolder.getAppContext()
        ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences = sharedPrefsLazy.value

    fun getNuiAccessToken(): String {
        return getPrefs().getString("nuiAccessToken", "") ?: ""
    }

    fun getVoiceAccent(): String {
        return getPrefs().getString("voiceAccent", "mandarin") ?: "mandarin"
    }

    fun isFullScreenHandwriting(): Boolean {
        return getPrefs().getBoolean("isFullScreenHandwritingMode", false)
    }
}
