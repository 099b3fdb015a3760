/*
 * Handles the one-key login result. Code 200 reports success to PhoneLoginHelper's callback and
 * quits the one-key page. Any other outcome reports a failure, opens the note login activity and
 * then quits the one-key page.
 */
package app.config2

import android.app.Activity
import app.login3.OneKeyLoginState
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.PlNoteLoginActivity

internal class OneKeyLoginCallback(
    private val activity: Activity
) : (OneKeyLoginResultBean?) -> Unit {

    override fun invoke(result: OneKeyLoginResultBean?) {
        PhoneLoginLog.logInfo("成功 = $result} ")

        // A null result, a null message or a null code all skip this branch.
        if (result?.message?.code == 200) {
            PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess and refresh")
            PhoneLoginHelper.mPlCallback?.onLoginSuccess("one_key_login")
            OneKeyLoginState.authHelper?.quitLoginPage()
        } else {
            val errorCode = result?.message?.code

            // A present non-200 code is forwarded with its message text, while a missing code is
            // reported as "-1", "-1", "net_err".
            if (errorCode != null) {
                PhoneLoginLog.logDebug(
                    "PhoneLoginHelper",
                    "onTokenSuccess onSuccess fail ${result?.message.toString()}"
                )
                PhoneLoginHelper.mPlCallback?.onLoginFailed(
                    "one_key_login",
                    result?.message?.code.toString(),
                    result?.message?.messageInfo.toString(),
                    ""
                )
            } else {
                PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess fail NET_ERR_CODE")
                PhoneLoginHelper.mPlCallback?.onLoginFailed("one_key_login", "-1", "-1", "net_err")
            }

            val isLoginRunning = OneKeyLoginState.isLoginRunning
            // The fallback screen opens before the one-key page is quit, and it receives the
            // current running flag and the "dire_open" tag.
            PlNoteLoginActivity.Companion.open(activity, isLoginRunning, "dire_open")
            OneKeyLoginState.authHelper?.quitLoginPage()
        }
    }
}
