/*
 * Sends a one-key login request through the given API. It adds the app id and key, read from
 * PhoneLoginHelper at call time, plus the fixed "android" and 7 arguments.
 */
package app.config2

import app.phonelogin.api.OneKeyLoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean

class OneKeyLoginCoroutine(
    private val repository: OneKeyLoginApi,
    private val request: OneKeyLoginRequestBean
) {
    suspend fun run(): OneKeyLoginResultBean {
        val plHelper = PhoneLoginHelper
        val appId = plHelper.params.appId
        val appKey = plHelper.params.appKey
        return repository.login(appId, appKey, "android", 7, request)
    }
}
