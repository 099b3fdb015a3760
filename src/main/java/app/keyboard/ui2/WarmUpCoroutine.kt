package app.keyboard.ui2

import app.coroutine.CoroutineScope
import app.deviceid.TokenManager

val WarmUpCoroutine: suspend CoroutineScope.() -> Unit = {
    TokenManager.refreshAccessToken()
}
