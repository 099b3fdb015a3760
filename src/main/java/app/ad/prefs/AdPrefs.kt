/*
 * Persists ad settings in a lazily opened SharedPreferences file. It stores the ad config as JSON,
 * the daily interstitial and incentive ad counts with the time each count was last reset, and an
 * incentive window given as a start time plus a duration. Getters fall back to fixed defaults when
 * a key is absent. Every setter writes through apply(), so the in-memory value changes at once and
 * the disk write happens later. AdConfigSyncCoroutine caches fetched configs here and resets the
 * counts once per day.
 */
package app.ad.prefs

import app.login.ReportTask
import app.shared.SharedStoreHolder
import com.valrarex.input.ad.model.AdConfig
import threading.MainThread

internal object AdPrefs {

    /**
     * The preferences are opened only on the first read of prefs, and Kotlin's lazy synchronizes
     * that first call by default.
     */
    private val prefsLazy = lazy(AdPrefsProvider())

    val prefs @JvmName("prefsValue") get() = prefsLazy.value

    fun getPrefs() = prefs

    fun getAdConfig(): AdConfig {
        // A missing key, a null parse result or JSON that throws all end in a default AdConfig(),
        // so callers never receive null.
        return prefs.getString("adConfig", null)
            ?.let {
                val adapter = SharedStoreHolder.getStore().adapter(AdConfig::class.java)
                try {
                    adapter.fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            ?: AdConfig()
    }

    val adConfig: AdConfig
        @JvmName("adConfigValue") get() = getAdConfig()

    fun loadAdConfig(): AdConfig = getAdConfig()

    fun setAdConfig(config: AdConfig) {
        val adapter = SharedStoreHolder.getStore().adapter(AdConfig::class.java)
        // If serialization throws, json is null, and putString with null removes the key, so the
        // next getAdConfig returns the default AdConfig().
        val json = try {
            adapter.toJson(config)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        prefs.edit().putString("adConfig", json).apply()
    }

    val interstitialAdNumberUpdateTime: Long
        get() = prefs.getLong("interstitial_ad_number_update_time", 0L)

    fun setInterstitialAdNumberUpdateTime(time: Long) {
        prefs.edit().putLong("interstitial_ad_number_update_time", time).apply()
    }

    fun setInterstitialLatestShowTime(time: Long) {
        prefs.edit().putLong("interstitial_ad_latest_show_time", time).apply()
    }

    /**
     * Interstitials left today; 10 until a daily reset writes the configured number.
     */
    fun getInterstitialAdNumber(): Int = prefs.getInt("interstitial_ad_number", 10)

    fun setInterstitialAdNumber(number: Int) {
        prefs.edit().putInt("interstitial_ad_number", number).apply()
    }

    val incentiveAdNumberUpdateTime: Long
        get() = prefs.getLong("incentive_ad_number_update_time", 0L)

    fun setIncentiveAdNumberUpdateTime(time: Long) {
        prefs.edit().putLong("incentive_ad_number_update_time", time).apply()
    }

    fun setIncentiveAdNumber(number: Int) {
        prefs.edit().putInt("incentive_ad_number", number).apply()
    }

    val incentiveAdNumber: Int
        @JvmName("incentiveAdNumberValue") get() = prefs.getInt("incentive_ad_number", 2)

    fun getIncentiveAdNumber(): Int = incentiveAdNumber

    val incentiveStartTime: Long
        @JvmName("incentiveStartTimeValue") get() = prefs.getLong("incentive_start_time", 0L)

    fun getIncentiveStartTime(): Long = incentiveStartTime

    fun setIncentiveStartTime(time: Long) {
        prefs.edit().putLong("incentive_start_time", time).apply()
    }

    val incentiveExpirationTime: Long
        @JvmName("incentiveExpirationTimeValue") get() = prefs.getLong("incentive_expiration_time", 0L)

    fun getIncentiveExpirationTime(): Long = incentiveExpirationTime

    fun setIncentiveExpirationTime(time: Long) {
        prefs.edit().putLong("incentive_expiration_time", time).apply()
        // Each write of the duration also posts a ReportTask to the main thread.
        MainThread.post(ReportTask(8))
    }

    val isIncentiveActive: Boolean
        get() {
            val now = System.currentTimeMillis()
            // The window is half-open, start <= now < start + duration. With start 1000 and
            // duration 500 it is active from 1000 through 1499 ms. With both keys unset the sum is
            // 0, so it is never active.
            return now < incentiveStartTime + incentiveExpirationTime
                && System.currentTimeMillis() >= incentiveStartTime
        }

    @JvmField var callback: (() -> Unit)? = null
}
