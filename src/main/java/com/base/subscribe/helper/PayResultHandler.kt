/*
 * Receives the user info queried after a payment and turns it into the payment outcome for
 * helper.subCallback. A missing or non-VIP user means failure, and anything else means success.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import app.subscribe.ui.AppLogger
import app.deviceid.DeviceInfo
import app.login.EventTracker

/** 支付后根据用户信息判断支付结果 */
class PayResultHandler(val payType: Int,val activity: Activity,val entity:ProductEntity,
                       val helper: SubBaseHelper)
    : Function1<UserInfo?, Unit> {

    override fun invoke(info: UserInfo?) {
        // Failure uses code -1 and the query-error text, and returns before any success toast or
        // report.
        if (info == null || !info.isVip) {
            val message =
                helper.activity.getString(R.string.string_pay_qurey_user_info_error)
            helper.subCallback?.payFailed(
                entity.createRealPayProductEntity(payType),
                -1,
                message
            )
            return
        }
        Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
        AppLogger.log("XhReport", "event = pay_success")
        // Each report is sent only when DeviceInfo.isSame matches EventTracker.expected with
        // current; the log lines are written regardless. payType 0 adds pay_success_w, and any
        // other value adds pay_success_a.
        if (DeviceInfo.isSame(EventTracker.expected, EventTracker.current())) {
            EventTracker.report("pay_success", null)
        }
        if (payType == 0) {
            AppLogger.log("XhReport", "event = pay_success_w")
            if (DeviceInfo.isSame(EventTracker.expected, EventTracker.current())) {
                EventTracker.report("pay_success_w", null)
            }
        } else {
            AppLogger.log("XhReport", "event = pay_success_a")
            if (DeviceInfo.isSame(EventTracker.expected, EventTracker.current())) {
                EventTracker.report("pay_success_a", null)
            }
        }
        helper.subCallback?.paySuccess(entity.createRealPayProductEntity(payType))
    }
}
