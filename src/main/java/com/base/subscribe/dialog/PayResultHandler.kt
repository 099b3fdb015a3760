/*
 * Reacts to the user info returned after a payment attempt and is passed around as a one-argument
 * function. When the user is a VIP, it closes the parent subscription dialog, shows a success
 * toast, logs and reports success events, and hands the paid product to the dialog's callback. In
 * every other case, including null info, it reports a failure to that same callback.
 */
package com.base.subscribe.dialog

import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import app.deviceid.DeviceInfo
import app.login.EventTracker
import app.subscribe.ui.AppLogger

class PayResultHandler(
    private val payType: Int,
    private val product: ProductEntity,
    private val parentDialog: BaseSubDialog
) : Function1<UserInfo?, Unit> {
    override fun invoke(info: UserInfo?) {
        if (info != null && info.isVip) {
            parentDialog.dialog?.let {
                // The dialog is dismissed only while it is showing, and dismissAllowingStateLoss
                // keeps the dismissal from throwing if the fragment's state is already saved.
                if (it.isShowing) {
                    parentDialog.dismissAllowingStateLoss()
                }
            }
            Toast.makeText(
                parentDialog.context, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT
            ).show()
            AppLogger.log("XhReport", "event = pay_success")
            // Events are sent only when the current process matches EventTracker.perProcess, but
            // the log line is always written.
            if (DeviceInfo.isCurrentProcess(
                    EventTracker.context, EventTracker.perProcess
                )
            ) {
                EventTracker.reportEvent("pay_success", null)
            }
            // A payType of 0 adds pay_success_w and any other value adds pay_success_a, so each
            // success reports two events.
            if (payType == 0) {
                AppLogger.log("XhReport", "event = pay_success_w")
                if (DeviceInfo.isCurrentProcess(
                        EventTracker.context, EventTracker.perProcess
                    )
                ) {
                    EventTracker.reportEvent("pay_success_w", null)
                }
            } else {
                AppLogger.log("XhReport", "event = pay_success_a")
                if (DeviceInfo.isCurrentProcess(
                        EventTracker.context, EventTracker.perProcess
                    )
                ) {
                    EventTracker.reportEvent("pay_success_a", null)
                }
            }

            parentDialog.subCallback?.paySuccess(product.createRealPayProductEntity(payType))

        } else {
            // If the dialog has no context, the message falls back to an empty string, and the
            // error code is always -1.
            val errorMsg = parentDialog.context?.getString(R.string.string_pay_qurey_user_info_error) ?: ""
            parentDialog.subCallback?.payFailed(product.createRealPayProductEntity(payType), -1, errorMsg)
        }
    }
}
