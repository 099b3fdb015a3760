/*
 * Runs one ad config sync. It fetches the config on the IO dispatcher, caches it in AdPrefs,
 * refreshes the daily ad counts and then invokes the callback on the main dispatcher.
 */
package app.ad.sync

import app.ad.prefs.AdPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新广告配置主流程（suspend）。
 * 内部编排：获取配置 -> 缓存 -> 每日重置计数。
 */
internal class AdConfigSyncCoroutine(private val callback: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val adConfig = withContext(Dispatchers.IO) {
            FetchAdConfigCoroutine().run()
        }

        // A failed fetch skips caching and both resets, leaving the stored counts untouched, but
        // the callback below still runs.
        if (adConfig != null) {
            AdPrefs.setAdConfig(adConfig)

            // Integer division by 86,400,000 ms gives the UTC day number, so 23:59 and 00:01 UTC
            // fall on different days and trigger a reset. An unset update time reads as 0 (day 0),
            // so the first sync resets.
            val today = 86400_000L.let { System.currentTimeMillis() / it }

            val incentiveUpdateDay = 86400_000L.let {
                AdPrefs.incentiveAdNumberUpdateTime / it
            }

            if (today != incentiveUpdateDay) {
                AdPrefs.setIncentiveAdNumberUpdateTime(System.currentTimeMillis())
                // The count is read back from prefs, so a failed save yields the default
                // AdConfig() count.
                AdPrefs.setIncentiveAdNumber(
                    AdPrefs.getAdConfig().incentiveAd.adNumber
                )
            }

            val interstitialUpdateDay = 86400_000L.let {
                AdPrefs.interstitialAdNumberUpdateTime / it
            }

            if (System.currentTimeMillis() / 86400_000L != interstitialUpdateDay) {
                AdPrefs.setInterstitialAdNumberUpdateTime(System.currentTimeMillis())
                AdPrefs.setInterstitialAdNumber(
                    AdPrefs.getAdConfig().interstitialAd.numberPerDay
                )
            }
        }

        withContext(Dispatchers.Main) {
            RunCallbackCoroutine(callback).run()
        }
    }
}
