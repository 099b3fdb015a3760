package click

import android.app.Activity
import android.content.Context
import app.login3.OneKeyLoginState
import app.net.MultiStateHolder
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.CustomInterface
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** "SMS login" on the one-key page: opens the SMS login sheet over it, then closes the one-key page. */
class SwitchMessageInterface(private val holder: MultiStateHolder, val kind: Int) : CustomInterface {
    override fun onClick(context: Context?) {
        val activity = holder.primary as Activity? ?: return
        PlNoteLoginActivity.open(activity, OneKeyLoginState.isLoginRunning, "one_login_open")
        (holder.secondary as PhoneNumberAuthHelper?)?.quitLoginPage()
    }
}
