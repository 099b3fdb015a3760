/*
 * Handles the membership-expiry dialog's subscription events, using the fixed source
 * "membership_expires_popups" for analytics and for the login prompt it opens on this dialog. Pay
 * clicks and successes are reported only for a non-null product, while failures are reported for
 * any product. Login or payment success refreshes UserSession's user info. On dismissal it runs
 * the base handler, logs, then invokes the optional onDismissCallback.
 */
package app.phonelogin.callback

import app.phonelogin.callback.ExitDetainmentUtils.showOneKeyLogin
import android.app.Activity
import android.util.Log
import app.analytics.AnalyticsEvent
import app.analytics.report
import app.subscribe.ui.MultiActionLambda
import app.user.session.UserSession
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.dialog.VipExpireDialog

class VipExpireDialogCallback(
    val activity: Activity,
    val dialog: VipExpireDialog,
    val onDismissCallback: MultiActionLambda?
) : BaseSubDialog.SubDialogCallback {
    /**
     * Kept as a property so every handler below reports under the same source string.
     */
    val source = "membership_expires_popups"

    override fun clickClose() {
        super.clickClose()
    }

    override fun clickPay(product: ProductEntity?) {
        super.clickPay(product)
        Log.w("PayUtil", "clickPay")

        if (product != null) {
            val event = AnalyticsEvent.PAY_CLICK_UMENG
            event.params = mapOf("source" to source, "type" to ExitDetainmentUtils.getBusinessTypeName(product))
            event.report()
        }
    }

    override fun loginSuccess(userInfo: UserInfo?) {
        super.loginSuccess(userInfo)
        UserSession.refreshUserInfo()
        Log.w("PayUtil", "loginSuccess")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.w("PayUtil", "onDismiss")
        onDismissCallback?.invoke()
    }

    override fun onLogin(): Boolean {
        // No fragment is passed, and the method returns true unconditionally once login is
        // started.
        showOneKeyLogin(activity, source, false, dialog, null)
        return true
    }

    override fun payFailed(product: ProductEntity?, code: Int, msg: String) {
        super.payFailed(product, code, msg)
        Log.w("PayUtil", "payFailed")
        // Example: code 65537 is reported as "1 " followed by the message, because only the low 16
        // bits survive.
        val event = AnalyticsEvent.PAY_FAIL_UMENG
        // the code is reported truncated to 16 bits
        event.params = mapOf("source" to source, "reason" to (code.toShort().toString() + " " + msg))
        event.report()
    }

    override fun paySuccess(product: ProductEntity?) {
        UserSession.refreshUserInfo()
        Log.w("PayUtil", "paySuccess")
        if (product != null) {
            val event = AnalyticsEvent.PAY_SUCCESS_UMENG
            event.params = mapOf("source" to source, "type" to ExitDetainmentUtils.getBusinessTypeName(product), "payChannel" to ExitDetainmentUtils.getPayChannelName(product))
            event.report()
        }
    }
}
