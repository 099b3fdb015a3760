/*
 * Receives phone-login outcomes, logs analytics events for them, and reacts to each. A failure
 * shows a toast chosen by code and login type. A success refreshes the user session and resumes
 * payment on whichever of the dialog and fragment was supplied. Only the type "one_key_login"
 * counts as one-key; every other type is treated as SMS.
 */
package app.phonelogin.callback

import android.app.Activity
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper
import app.user.session.UserSession
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.MultProductFragment
import login.LoginCallback

class PhoneLoginCallback(
    val activity: Activity,
    private val dialog: BaseSubDialog?,
    private val fragment: MultProductFragment?,
    private val source: String
) : LoginCallback {
    /**
     * One-key errors are ignored here: no event is logged and no toast appears.
     */
    override fun onOneKeyError(code: String, reason: String, msg: String) {

    }
    // 登录失败
    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        // 一键登录-失败
        if (type == "one_key_login") {
            CoroutineHelper.logEvent(AnalyticsEvent.PHONE_LOGIN_ONE_KEY_FAILED)
        }
        // 短信验证登录-失败
        else {
            CoroutineHelper.logEvent(AnalyticsEvent.PHONE_LOGIN_EMS_FAILED)
        }
        // 自定义事件（参数：失败原因）
        val failedEvent = AnalyticsEvent.PHONE_LOGIN_FAILED
        // Only type, code and reason go into the parameter, not msg; for example, type
        // one_key_login, code 500 and reason timeout give "type:one_key_login, code:500,
        // reason:timeout".
        failedEvent.setParams(mapOf("reason" to "type:$type, code:$code, reason:$reason"))
        CoroutineHelper.logEvent(failedEvent)
        
        // === UI 错误反馈区 ===
        // 网络异常
        if (code == "-1") {
            // Code "-1" is checked before the type, so a one-key failure with that code shows the
            // network message.
            Toast.makeText(activity, "网络异常:$code", Toast.LENGTH_SHORT).show()
        }
        // 一键登录失败
        else if (type == "one_key_login") {
            Toast.makeText(
                activity,
                "一键登录失败请重试:$code",
                Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                activity,
                "登录失败:$code",
                Toast.LENGTH_SHORT).show()
        }
    }

    // 登录成功
    override fun onLoginSuccess(type: String) {
        // 一键登录-成功
        if (type == "one_key_login") {
            CoroutineHelper.logEvent(AnalyticsEvent.PHONE_LOGIN_ONE_KEY_SUCCESS)
        }
        // 短信验证登录-成功
        else {
            CoroutineHelper.logEvent(AnalyticsEvent.PHONE_LOGIN_EMS_SUCCESS)
        }
        // 自定义事件（参数：登录入口、登录方式）
        val analyticsParams = mapOf(
            "source" to source,
            "login_wat" to if (type == "one_key_login") "one_key" else "sms"
        )

        val successEvent = AnalyticsEvent.PHONE_LOGIN_SUCCESS
        successEvent.setParams(analyticsParams)
        CoroutineHelper.logEvent(successEvent)

        // The session is refreshed before payment continues, and both targets are resumed when
        // both are non-null.
        UserSession.refreshUserInfo()
        // 继续支付流程
        dialog?.continuePayAfterLogin()
        fragment?.continuePayAfterLogin(false)
    }
}
