package app.deviceid

import app.config.ApiBaseUrls
import app.download.SuccessResult
import app.settings.AppSettings
import com.lanvovio.input.infra.network.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The NUI speech service's access token, which the recognisers read from AppSettings
 * ("nuiAccessToken"): fetched from the app's server while missing or expired.
 */
object TokenManager {
    /** The server's answer: the token and when it expires (epoch milliseconds). */
    class AccessToken(val token: String? = null, val expireTime: Long = 0)

    suspend fun refreshAccessToken() = withContext(Dispatchers.IO) {
        val prefs = AppSettings.getPrefs()
        if (AppSettings.getNuiAccessToken().isNotEmpty() &&
            prefs.getLong("nuiAccessTokenExpire", 0L) > System.currentTimeMillis()) return@withContext
        val result = ApiRequests().fetchEntity(AccessToken::class.java, ApiBaseUrls.baseUrl(), "/api/v1/nui/token")
        val info = (result as? SuccessResult)?.data as? AccessToken ?: return@withContext
        if (!info.token.isNullOrEmpty()) {
            prefs.edit().putString("nuiAccessToken", info.token).putLong("nuiAccessTokenExpire", info.expireTime).apply()
        }
    }
}
