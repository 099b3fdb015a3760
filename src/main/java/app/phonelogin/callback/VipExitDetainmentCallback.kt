/*
 * Handles the exit-detainment dialog's subscription events, tagging every analytics event and the
 * login prompt with the fixed source "RewardedAD_state_popups". Pay clicks and successes are
 * reported only for a non-null product, while failures are reported for any product. Successful
 * login and payment both refresh UserSession's user info. Dismissal runs the base handler, then
 * the optional callback.
 */
package app.phonelogin.callback

import app.phonelogin.callback.ExitDetainmentUtils.showOneKeyLogin
import android.app.Activity
import android.util.Log
import app.analytics.AnalyticsEvent
import app.analytics.report
import app.user.session.UserSession
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

class VipExitDetainmentCallback(
    val activity: Activity,
    val dialog: VipExitDetainmentDialog,
    val onDismissCallback: (() -> Unit)?
) : BaseSubDialog.SubDialogCallback {
    /**
     * Unlike PayCallback, this source never switches to "retain_popups"; it is the same for every
     * event of this dialog.
     */
    val source = "RewardedAD_state_popups"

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
        onDismissCallback?.invoke()
        Log.w("PayUtil", "onDismiss")
    }

    override fun onLogin(): Boolean {
        // Login is anchored to this dialog with no fragment, and true is always returned.
        showOneKeyLogin(activity, source, false, dialog, null)
        return true
    }

    override fun payFailed(product: ProductEntity?, code: Int, msg: String) {
        super.payFailed(product, code, msg)
        Log.w("PayUtil", "payFailed")
        // Example: code -1 stays -1, while code 70000 becomes 4464, giving "4464 " plus the
        // message.
        val event = AnalyticsEvent.PAY_FAIL_UMENG
        // the code is reported truncated to 16 bits
        event.params = mapOf("source" to source, "reason" to (code.toShort().toString() + " " + msg))
        event.report()
    }

    override fun paySuccess(product: ProductEntity?) {
        // Refreshed before the null check, so even a null product updates user info.
        UserSession.refreshUserInfo()
        Log.w("PayUtil", "paySuccess")
        if (product != null) {
            val event = AnalyticsEvent.PAY_SUCCESS_UMENG
            event.params = mapOf("source" to source, "type" to ExitDetainmentUtils.getBusinessTypeName(product), "payChannel" to ExitDetainmentUtils.getPayChannelName(product))
            event.report()
        }
    }
}
