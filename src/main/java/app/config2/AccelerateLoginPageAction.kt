/*
 * Asks the shared auth helper to accelerate its login page, throwing when the helper is unset.
 */
package app.config2

import app.deviceid.OaidProvider
import app.login3.OneKeyLoginState

internal class AccelerateLoginPageAction() {
    suspend fun invoke() {
        OneKeyLoginState.authHelper!!.accelerateLoginPage(5000, OaidProvider(9))
    }
}
