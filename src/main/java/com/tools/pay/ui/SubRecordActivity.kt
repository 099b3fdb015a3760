/*
 * Shows a screen listing subscription records and lets qualifying rows request a refund.
 * Launcher.start opens it from any Context. onCreate sets up a light status bar and the list, then
 * a lifecycle coroutine loads records from PaySdk into the shared records list before attaching
 * the adapter. RecordAdapter binds each entry of that list through RecordViewHolder. A refund tap
 * opens a confirmation MessageDialog, then PaySdk.refund runs and a toast reports the result.
 */
package com.tools.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.MessageDialog
import com.tools.pay.PayResources
import com.tools.pay.PaySdk
import com.tools.pay.ToastUtils
import com.tools.pay.entity.SubscribeRecord
import kotlinx.coroutines.launch

internal class SubRecordActivity : AppCompatActivity() {

    /**
     * Filled only by the coroutine in onCreate: it is cleared and then refilled before the adapter
     * is created, and the adapter indexes it directly.
     */
    private val records: ArrayList<SubscribeRecord> = arrayListOf()

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, SubRecordActivity::class.java)
            // Starting an activity from a non-Activity context such as the application requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // OR-ing keeps any system UI flags already set while adding dark status bar icons, which
        // stay readable on the white bar set above.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or option

        setContentView(PayResources.layout.pay_sdk_sub_list)
        findViewById<View>(PayResources.id.back).setOnClickListener {
            onBackPressed()
        }
        val recyclerView = findViewById<RecyclerView>(PayResources.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The query suspends off the click path. A null result becomes an empty list and null
        // entries are dropped, so that case shows the empty view. The adapter is attached only
        // after records is filled, so it never binds a half-loaded list. The coroutine is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val list = PaySdk.querySubscribeRecord() ?: emptyList()
            records.clear()
            records.addAll(list.filterNotNull())
            recyclerView.adapter = RecordAdapter()
            findViewById<View>(PayResources.id.empty).visibility =
                if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            val layoutInflater = layoutInflater
            val view = layoutInflater.inflate(PayResources.layout.pay_sdk_sub_item, parent, false)
            return RecordViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            // RecyclerView passes positions below getItemCount, which is records.size, so this
            // lookup stays in range.
            val record: SubscribeRecord = records[position]

            holder.titleView.text = record.title

            holder.startTimeView.text = record.vipStartTimeStr
            holder.endTimeView.text = record.vipEndTimeStr
            holder.appNameView.text = record.appName
            holder.channelView.text = record.channelStr
            holder.payTimeView.text = record.payTimeStr
            holder.orderIdView.text = record.payOrderId

            // Refunds are only offered for pay channels 0 and 1
            val showRefund = record.channel == 1 || record.channel == 0
            holder.refundGroup.visibility = if (showRefund) View.VISIBLE else View.GONE

            // Maps refund status codes 0 to 3 to their labels; any other code falls back to the
            // last label.
            val refundText = when (record.refundOrderStatus) {
                0 -> "退款中"
                1 -> "退款成功"
                2 -> "退款失败"
                3 -> "申请退款"
                else -> "会员已过期"
            }
            holder.refundView.text = refundText
            // Clickable only when vipExpireStatus is 1 and the status is 3. For example, status 0
            // leaves the label visible but disabled, so taps do nothing.
            holder.refundView.isEnabled = record.vipExpireStatus == 1 && record.refundOrderStatus == 3
            // The listener is replaced on every bind, so a recycled holder always refers to the
            // record now at its position.
            holder.refundView.setOnClickListener {
                showRefundDialog(this@SubRecordActivity, record, it)
            }
        }

        override fun getItemCount(): Int {
            return records.size
        }

        /**
         * Only the positive button continues to refundRecord, using the record captured when this
         * row was bound.
         */
        private fun showRefundDialog(
            activity: SubRecordActivity,
            record: SubscribeRecord,
            view: View
        ) {
            val message = "退款之后您将不再免费享受会员服务，确认退款吗"
            MessageDialog(activity).setMessage(message)
                .setPositiveButton(activity.getString(PayResources.string.ok)) {
                    refundRecord(activity, record, it)
                }.show()
        }

        private fun refundRecord(
            activity: SubRecordActivity,
            record: SubscribeRecord,
            view: View
        ) {
            // Success needs a non-null response whose message reports success. Otherwise the
            // failure string is shown, with the returned messageInfo appended, or nothing appended
            // when it is null.
            activity.lifecycleScope.launch {
                val response =
                    PaySdk.refund(record.payOrderId, record.channel)
                if (response?.message?.isSuccess == true) {
                    ToastUtils.showToastById(PayResources.string.pay_sdk_refund_success)
                } else {
                    val toast = activity.getString(PayResources.string.pay_sdk_refund_fail) +
                            (response?.message?.messageInfo ?: "")
                    ToastUtils.postToast(toast)
                }
            }
        }

    }

    /**
     * Looks up every row view once when the holder is created, so each bind only sets text,
     * visibility and listeners.
     */
    private class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(PayResources.id.sub_title)
        val startTimeView: TextView = itemView.findViewById(PayResources.id.start_time)
        val endTimeView: TextView = itemView.findViewById(PayResources.id.end_time)
        val appNameView: TextView = itemView.findViewById(PayResources.id.name)
        val channelView: TextView = itemView.findViewById(PayResources.id.pay_channel)
        val payTimeView: TextView = itemView.findViewById(PayResources.id.pay_time)
        val orderIdView: TextView = itemView.findViewById(PayResources.id.order)
        val refundView: TextView = itemView.findViewById(PayResources.id.refund)
        val refundGroup: Group = itemView.findViewById(PayResources.id.refund_group)
    }

}
