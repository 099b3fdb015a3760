/*
 * Click listener for the login screen's agreement links: type 0 opens the privacy policy, and any
 * other type opens the user protocol.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.login.ALiLoginActivity

/**
 * 登录页隐私政策与用户协议的点击处理
 */
class LoginAgreementClickListener2(
    val activity: ALiLoginActivity,
    viewId: Int,
    val clickType: Int
) : BaseClickListener(viewId, 0) {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> activity.clickPrivacy()
            else -> activity.clickProtocol()
        }
    }
}
