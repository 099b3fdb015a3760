/*
 * Fills the subscription-info screen. It queries the activity's channels in order until one
 * returns info with a pay channel, then stores that channel on the activity. It writes the next
 * payment date, amount and channel app name into text views. Null or non-positive values show the
 * no-info text.
 */
package com.tools.pay

import android.widget.TextView
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.ui.SubInfoActivity
import com.valrarex.input.R
import java.text.SimpleDateFormat
import java.util.Locale

internal class LoadSubInfoAction(private val activity: SubInfoActivity) {
    
    suspend fun execute() {
        // After acc has a payChannel, later channels are not queried. A result whose payChannel is
        // null is replaced by the next query, so the last result is used if no channel has one.
        val si = activity.channels.fold(null) { acc: SubscribeInfo?, channel ->
            if (acc?.payChannel == null) {
                PaySdk.querySubscribeInfo(channel)
            } else {
                acc
            }
        } ?: SubscribeInfo()
        activity.channelType = si.payChannel ?: 0
        activity.findViewById<TextView>(R.id.next_pay_date).text = si.nextTime?.let {
            if (it > 0) {
                // A formatting exception leaves the date text empty rather than showing the
                // no-info text.
                try {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(it)
                } catch (e: Exception) {
                    ""
                }
            } else {
                activity.getString(R.string.pay_sdk_no_sub_info)
            }
        } ?: activity.getString(R.string.pay_sdk_no_sub_info)
        activity.findViewById<TextView>(R.id.next_pay_amount).text = si.amount?.let {
            // Amount is divided by 100 for display, so 1990 shows as 19.9元.
            if (it > 0) {
                "${it.toFloat() / 100}元"
            } else {
                activity.getString(R.string.pay_sdk_no_sub_info)
            }
        } ?: activity.getString(R.string.pay_sdk_no_sub_info)
        activity.findViewById<TextView>(R.id.pay_channel).text = si.payChannel?.let {
            PaySdk.getPayChannelAppName(it)
        } ?: activity.getString(R.string.pay_sdk_no_sub_info)
        // The cancel button is enabled only when renewalStatus is 1.
        activity.findViewById<TextView>(R.id.cancel_sub).isEnabled = si.renewalStatus == 1
    }
}
