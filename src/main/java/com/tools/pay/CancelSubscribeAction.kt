/*
 * Cancels the current subscription from the subscription-info screen and reports the outcome in a
 * dialog. execute shows a loading indicator around PaySdk.cancelSubscribe and then picks one of
 * three dialogs from the response. The success and pending dialogs call fetchSubInfo when
 * dismissed to refresh the screen. The failure dialog instead offers a button that opens the
 * Alipay settings page.
 */
package com.tools.pay

import android.content.DialogInterface
import android.view.View
import com.tools.pay.ui.SubInfoActivity
import com.tools.pay.ui.fetchSubInfo
import com.valrarex.input.R

internal class CancelSubscribeAction(private val activity: SubInfoActivity) {
    
    suspend fun execute() {
        PaySdk.showLoading(activity)
        val response = PaySdk.cancelSubscribe()
        PaySdk.hideLoading(activity)
        // A null response or null message counts as not successful and falls through to the else
        // branch.
        if (response?.message?.isSuccess == true) {
            MessageDialog(activity).setMessage(activity.getString(R.string.pay_sdk_cancel_sub_suc))
                .setPositiveButton(activity.getString(R.string.ok), null)
                .setOnDismissListener { onSuccessDismissed(activity, it) }.show()
        } else {
            // Only a messageInfo of exactly "H4041" gets the in-progress dialog; every other
            // non-success result, including null, gets the failure dialog.
            if (response?.message?.messageInfo == "H4041") {
                MessageDialog(activity).setMessage(activity.getString(R.string.pay_sdk_cancel_sub_doing))
                    .setPositiveButton(activity.getString(R.string.ok), null)
                    .setOnDismissListener { onPendingDismissed(activity, it) }.show()
            } else {
                MessageDialog(activity).setMessage(activity.getString(R.string.pay_sdk_cancel_alipay_sub_fail))
                    .setNegativeButton(activity.getString(R.string.pay_sdk_open_alipay), ::onOpenAlipaySettingClick).show()
            }
        }
    }
    
    companion object {
        
        fun onSuccessDismissed(activity: SubInfoActivity, @Suppress("UNUSED_PARAMETER") di: DialogInterface) {
            fetchSubInfo(activity)
        }
        
        fun onPendingDismissed(activity: SubInfoActivity, @Suppress("UNUSED_PARAMETER") di: DialogInterface) {
            fetchSubInfo(activity)
        }
        
        fun onOpenAlipaySettingClick(@Suppress("UNUSED_PARAMETER") view: View) {
            PaySdk.openAlipaySettingPage()
        }
    }
}
