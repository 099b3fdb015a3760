/*
 * Coroutine body that refreshes the access token through TokenManager when launched.
 */
package app.keyboard.ui2

import kotlinx.coroutines.CoroutineScope
import app.deviceid.TokenManager

val WarmUpCoroutine: suspend CoroutineScope.() -> Unit = {
    TokenManager.refreshAccessToken()
}
