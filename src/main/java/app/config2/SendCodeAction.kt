/*
 * Requests a new SMS code for the phone number through the Retrofit service held by
 * PhoneLoginHelper and shows the outcome on the verify fragment. The loading indicator goes up
 * before the call and comes down once the result is handled or the coroutine is cancelled. A reply
 * whose message code is 200 shows a success toast and restarts the countdown. Any other outcome
 * goes to the login callback as an error and shows a failure toast.
 */
package app.config2

import android.widget.Toast
import app.phonelogin.api.OneKeyLoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** "Send again" on the verify page: asks for a new SMS code and restarts the countdown when sent. */
class SendCodeAction(private val frag: PlVerifyInputFrag, private val phone: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        frag.showLoading()
        val bean = OneKeyLoginRequestBean()
        bean.phoneNumber = phone
        // A null Retrofit instance, a thrown error or an empty body all leave result null, and the
        // branch below treats that as a network failure.
        val result: OneKeyLoginResultBean? = try {
            (PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java))
                ?.getVerifyCode(PhoneLoginHelper.params.clientId, PhoneLoginHelper.params.clientSecret, "android", 8, bean)
        } catch (e: CancellationException) {
            frag.hideLoading()
            // Cancellation is rethrown so the coroutine really ends, and the indicator is hidden
            // first because the normal hide step at the end is skipped.
            throw e
        } catch (e: Exception) {
            null
        }
        val message = result?.message
        PlLogger.log("PhoneLoginHelper", "verify-getVerifyResultCode:${message?.code ?: -100}")
        if (message?.code == 200) {
            Toast.makeText(frag.requireContext(), R.string.app_phonelogin_verifycode_send_success, Toast.LENGTH_SHORT).show()
            frag.startVerifyCountDown()
        } else {
            // A reply with a non-200 code forwards that code and its text; with no message at all
            // the callback gets "-1" codes tagged net_err.
            if (message != null) PhoneLoginHelper.mPlCallback?.onOneKeyError(message.code.toString(), message.messageInfo ?: "", "")
            else PhoneLoginHelper.mPlCallback?.onOneKeyError("-1", "-1", "net_err")
            Toast.makeText(frag.requireContext(), R.string.app_phonelogin_gain_verifycode_fail, Toast.LENGTH_SHORT).show()
        }
        frag.hideLoading()
    }
}
