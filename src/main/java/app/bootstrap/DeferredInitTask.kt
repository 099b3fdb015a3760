package app.bootstrap

import coroutine.TaskScope
import app.deviceid.TokenManager
import app.download.NetworkUtils

suspend fun TaskScope.runDeferredInit() {
    // Without a validated network the token refresh is skipped, and nothing retries it here.
    if (NetworkUtils.isNetworkValidated()) {
        TokenManager.refreshAccessToken()
    }
}
