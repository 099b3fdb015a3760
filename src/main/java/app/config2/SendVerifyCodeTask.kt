/*
 * Requests a verification code for loginPhone from the phone-input fragment and, on success, moves
 * to the verify screen. The call goes through OneKeyLoginApi, built from
 * PhoneLoginHelper.mRetrofit, with the stored client id and secret. The response message code
 * decides the outcome: 200 shows a success toast and navigates, and anything else shows a failure
 * toast and notifies mPlCallback. Loading is hidden before each return and before cancellation is
 * rethrown.
 */
package app.config2

import android.os.Bundle
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import androidx.navigation.fragment.NavHostFragment
import app.phonelogin.api.OneKeyLoginApi
import login.LoginCallback
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

internal suspend fun PlPhoneInputFrag.sendVerifyCode(
    loginPhone: String,
    extraPhone: String
) {
    showLoading()
    val bean = OneKeyLoginRequestBean()
    bean.phoneNumber = loginPhone
    PlLogger.log("PhoneLoginHelper", "phone-get-verify:" + bean.phoneNumber)
    var result: OneKeyLoginResultBean? = null
    try {
        // A missing service or any thrown request other than cancellation leaves result null, which
        // is handled below as a network error.
        val loginApi: OneKeyLoginApi? = PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java)
        if (loginApi != null) {
            val clientId: String? = PhoneLoginHelper.params.clientId
            val clientSecret: String? = PhoneLoginHelper.params.clientSecret
            result =
                loginApi.getVerifyCode(clientId, clientSecret, "android", 8, bean)
        }
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so it must be caught before the general catch;
        // loading is hidden first and the exception is rethrown so cancellation propagates.
        hideLoading()
        throw e
    } catch (e: Exception) {
    }
    // -100 stays only when no message came back; it is logged, while the callback then receives
    // "-1".
    var resultCode = -100
    val message: OneKeyLoginResultBean.Message? = result?.message
    if (message != null) {
        resultCode = message.code
    }
    PlLogger.log("PhoneLoginHelper", "phone-getVerifyResultCode:$resultCode")
    // No message is treated as a network failure and reported as ("-1", "-1", "net_err"); a
    // message with any code other than 200 is reported with its code and messageInfo.
    if (message == null || resultCode != 200) {
        if (message != null) {
            val phoneLoginCallback: LoginCallback? = PhoneLoginHelper.mPlCallback
            phoneLoginCallback?.onOneKeyError(
                resultCode.toString(),
                message.messageInfo ?: "", ""
            )
            // Only a 401 whose messageInfo is "H4002" gets the verifycode_failed text; a 401 with
            // other info, and every other code, gets gain_verifycode_fail.
            if (resultCode == 401) {
                if (message.messageInfo == "H4002") {
                    Toast.makeText(
                        requireContext(),
                        R.string.app_phonelogin_verifycode_failed,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.app_phonelogin_gain_verifycode_fail,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.app_phonelogin_gain_verifycode_fail,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            Toast.makeText(
                requireContext(),
                R.string.app_phonelogin_gain_verifycode_fail,
                Toast.LENGTH_SHORT
            )
                .show()
            val phoneLoginCallback2: LoginCallback? = PhoneLoginHelper.mPlCallback
            phoneLoginCallback2?.onOneKeyError("-1", "-1", "net_err")
        }
        hideLoading()
        return
    }
    Toast.makeText(
        requireContext(),
        R.string.app_phonelogin_verifycode_send_success,
        Toast.LENGTH_SHORT
    ).show()
    try {
        // Navigation errors are swallowed so hideLoading still runs; the destination receives
        // extraPhone under "extra_phone", while the request used loginPhone.
        NavHostFragment.findNavController(this).navigate(
            R.id.jy_pl_action_to_verify_frag,
            Bundle().apply { putString("extra_phone", extraPhone) }
        )
    } catch (e2: Exception) {
    }
    hideLoading()
}
