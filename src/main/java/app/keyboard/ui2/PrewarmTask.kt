package app.keyboard.ui2

import app.deviceid.TokenManager
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the access token.
 */
internal val prewarmTask: suspend CoroutineScope.() -> Unit = {
    TokenManager.refreshAccessToken()
}
