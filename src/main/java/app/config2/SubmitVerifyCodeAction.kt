/*
 * Submits a phone number and SMS verify code, then reports the outcome through the login callback.
 * It shows the fragment's loading state, builds the request bean and calls the verify-code service
 * created from the shared Retrofit instance. A 200 code reports success, quits the login page and
 * finishes the activity. Any other code reports failure with that code and its message, and a
 * missing or unusable reply is reported as a network error.
 */
package app.config2

import app.login3.OneKeyLoginState
import app.phonelogin.api.OneKeyLoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SubmitVerifyCodeAction(private val fragment: PlVerifyInputFrag, private val phoneNumber: String, private val verifyCode: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showLoading()
        val submitBean = OneKeyLoginRequestBean()
        submitBean.phoneNumber = phoneNumber
        submitBean.verifyCode = verifyCode
        PhoneLoginLog.logError("PhoneLoginHelper", "submitVerify:" + submitBean.phoneNumber)
        var checkBean: OneKeyLoginResultBean? = null
        try {
            // A missing service, a reply that is not a result bean, or any exception but a
            // cancellation leaves checkBean null, which leads to the network-error report.
            val oneKeyLoginApi = PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java)
            if (oneKeyLoginApi != null) {
                val result: Any? = oneKeyLoginApi.checkVerifyCode(PhoneLoginHelper.params.appId, PhoneLoginHelper.params.appKey, "android", 8, submitBean)
                checkBean = (result as? OneKeyLoginResultBean)
            }
        } catch (e: CancellationException) {
            fragment.hideLoading()
            throw e
        } catch (_: Exception) {
            checkBean = null
        }
        // The log shows -100 when there is no reply or the reply has no message.
        PhoneLoginLog.logError("PhoneLoginHelper", "checkVerifyCode:" + (checkBean?.message?.code ?: -100))
        if (checkBean != null && checkBean.message != null) {
            var success = false
            if (checkBean.message.code == 200) {
                if (PhoneLoginHelper.mPlCallback != null) {
                    PhoneLoginHelper.mPlCallback!!.onLoginSuccess("sms_login")
                }
                // Errors from quitting the page or finishing the activity are ignored, so the
                // attempt still counts as a success.
                try {
                    OneKeyLoginState.authHelper?.quitLoginPage()
                    fragment.requireActivity().finish()
                } catch (_: Exception) {
                }
                success = true
            } else if (PhoneLoginHelper.mPlCallback != null) {
                PhoneLoginHelper.mPlCallback!!.onLoginFailed("sms_login", "" + checkBean.message.code, "" + "" + checkBean.message.messageInfo, "")
                success = true
            }
            // Success stays false only for a non-200 code when no callback is registered; that
            // case reports nothing and only hides the loading state below.
            if (success) {
                fragment.hideLoading()
                return
            }
        }
        if (PhoneLoginHelper.mPlCallback != null) {
            PhoneLoginHelper.mPlCallback!!.onLoginFailed("sms_login", "-1", "-1", "net_err")
        }
        fragment.hideLoading()
    }
}
