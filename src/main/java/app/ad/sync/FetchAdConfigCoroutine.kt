/*
 * Requests the ad config from /config/ad/space on the base URL. It returns the parsed config on
 * success, or null on a SessionError, and on null the caller skips caching.
 */
package app.ad.sync

import android.util.Log
import app.download.SessionError
import app.download.SuccessResult
import app.config.ApiBaseUrls
import com.lanvovio.input.infra.network.ApiRequests
import com.valrarex.input.ad.model.AdConfig

/**
 * 获取广告配置（suspend，由调用方在 IO 线程执行）。
 */
internal class FetchAdConfigCoroutine {
    suspend fun run(): AdConfig? {
        val result = ApiRequests().fetchEntity(
            AdConfig::class.java,
            ApiBaseUrls.baseUrl(),
            "/config/ad/space",
        )

        return when (result) {
            is SuccessResult -> (result.data as AdConfig?).also { Log.d("AdConfigRequests", "requestAdConfig: $it ") }
            is SessionError -> null
        }
    }
}
