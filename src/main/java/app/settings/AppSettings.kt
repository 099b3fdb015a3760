/*
 * Reads and writes app settings in one private SharedPreferences file, opened lazily on first use
 * from AppContextHolder's context, so that holder must have a context before any accessor here is
 * called. Every accessor goes through getPrefs() and shares the same instance; writes use apply(),
 * which updates memory at once and saves to disk in the background.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

import app.core2.AppContextHolder

object AppSettings {

    private val sharedPrefsLazy: Lazy<SharedPreferences> = lazy {
        val ctx = AppContextHolder.getAppContext()
        ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences = sharedPrefsLazy.value

    // The same store under the names the other callers read it by.
    val prefs: SharedPreferences
        /**
         * JvmName keeps this getter from clashing with getPrefs() on the JVM.
         */
        @JvmName("prefs") get() = getPrefs()

    fun preferences(): SharedPreferences = getPrefs()

    fun getPreferences(): SharedPreferences = getPrefs()

    fun getNuiAccessToken(): String {
        return getPrefs().getString("nuiAccessToken", "") ?: ""
    }

    fun getVoiceAccent(): String {
        // Falls back to "mandarin" when no accent is stored.
        return getPrefs().getString("voiceAccent", "mandarin") ?: "mandarin"
    }

    var voiceAccent: String
        /**
         * Renamed for the same reason, to avoid clashing with getVoiceAccent().
         */
        @JvmName("voiceAccent") get() = getVoiceAccent()
        set(value) = getPrefs().edit().putString("voiceAccent", value).apply()

    fun isFullScreenHandwriting(): Boolean {
        return getPrefs().getBoolean("isFullScreenHandwritingMode", false)
    }

    fun setFullScreenHandwriting(enabled: Boolean) {
        getPrefs().edit().putBoolean("isFullScreenHandwritingMode", enabled).apply()
    }

    fun setDefaultRole(role: String) {
        getPrefs().edit().putString("voiceRole", role).apply()
    }
}
