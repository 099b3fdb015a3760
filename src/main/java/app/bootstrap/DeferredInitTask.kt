/*
 * Refreshes the access token only when the network is validated; otherwise it does nothing.
 */
package app.bootstrap

import kotlinx.coroutines.CoroutineScope
import app.deviceid.TokenManager
import app.download.NetworkUtils

suspend fun CoroutineScope.runDeferredInit() {
    if (NetworkUtils.isNetworkValidated()) {
        TokenManager.refreshAccessToken()
    }
}
