/*
 * Shows the signed-in user's identity and VIP status, and offers ways to view subscription records
 * or cancel a subscription. init wires the buttons, then starts two coroutines on the activity's
 * lifecycle scope. One re-renders the name, avatar, badge and expiry text each time
 * PaySdk.userFlow emits. The other runs LoadSubInfoAction. The cancel button branches on
 * channelType: it either opens an external subscription page or shows a confirmation dialog that
 * runs CancelSubscribeAction. start builds the launch intent carrying the channel list.
 */
package com.tools.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.CancelSubscribeAction
import com.tools.pay.LoadSubInfoAction
import com.tools.pay.MessageDialog
import com.tools.pay.PayResources
import com.tools.pay.PaySdk
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SubInfoActivity : AppCompatActivity() {

    /**
     * A plain public field, so callers outside this class can set it directly; onCancelSubClick
     * reads it.
     */
    @JvmField
    var channelType = 0 // 5 = Huawei
    /**
     * Read from the launch intent on first access; falls back to a single channel, 1, when the
     * extra or the intent is missing.
     */
    val channels by lazy {
        intent?.getIntArrayExtra("channels") ?: intArrayOf(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        // The light-status-bar flag makes the system draw dark icons, which keeps them visible on
        // the white bar set above.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(PayResources.layout.pay_sdk_sub_info)
        init()
    }

    fun init() {
        findViewById<View>(PayResources.id.back).setOnClickListener { onBackClick(this, it) }
        findViewById<View>(PayResources.id.sub_list).setOnClickListener { openSubRecord(this, it) }
        val subBtn = findViewById<View>(PayResources.id.cancel_sub)
        subBtn.setOnClickListener { onCancelSubClick(this, it) }
        subBtn.isEnabled = false
        val nameTV = findViewById<TextView>(PayResources.id.name)
        val dateTV = findViewById<TextView>(PayResources.id.date)
        val avatar = findViewById<ImageView>(PayResources.id.avatar)
        val vipIconIV = findViewById<ImageView>(PayResources.id.vip_badge)
        lifecycleScope.launch {
            // collectLatest cancels rendering of an older user as soon as a newer one arrives. The
            // lifecycle scope stops collection when the activity is destroyed.
            PaySdk.userFlow.collectLatest {
                if (it != null) {
                    // bizId is preferred and id is the fallback. For example, bizId "" and id "42"
                    // show "ID：42".
                    val showName = if (it.bizId.isEmpty()) it.id else it.bizId
                    nameTV.text = "ID：$showName"
                    PaySdk.payConfig.uiBridge?.loadAvatar?.invoke(avatar)
                } else {
                    nameTV.text = "游客"
                    PaySdk.payConfig.uiBridge?.loadAvatar?.invoke(avatar)
                }
                if (it != null && it.isVip()) {
                    // Visibility is written only when it actually changes.
                    if (vipIconIV.visibility != View.VISIBLE) vipIconIV.visibility = View.VISIBLE
                    if (it.isForeverVip()) {
                        dateTV.text = getString(PayResources.string.pay_sdk_whole_life_vip)
                        dateTV.setTextColor(ColorStateList.valueOf(Color.parseColor("#8D5814")))
                    } else {
                        val head = getString(PayResources.string.pay_sdk_expire_date)
                        val content = "$head  ${it.expireTime}"
                        val ss = SpannableString(content)
                        // The span starts at head.length, so only the two spaces and the expiry
                        // time are colored. With a 5-character head, characters 5 through the end
                        // are tinted and the label keeps its default color.
                        ss.setSpan(ForegroundColorSpan(Color.parseColor("#8D5814")), head.length, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        dateTV.text = ss
                    }
                } else {
                    if (vipIconIV.visibility != View.GONE) vipIconIV.visibility = View.GONE
                    dateTV.setText(PayResources.string.pay_sdk_not_vip)
                }
            }
        }
        // This runs in its own coroutine because the collector above does not return while the
        // flow stays active, so a call placed after it would not run.
        lifecycleScope.launch {
            LoadSubInfoAction(this@SubInfoActivity).execute()
        }
    }

    companion object {
        fun start(context: Context, channels: IntArray) {
            val intent = Intent(context, SubInfoActivity::class.java).putExtra("channels", channels)
            // Starting an activity from a non-Activity context requires NEW_TASK, since there is
            // no existing task to join.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/**
 * Triggers the same load that init performs, scoped to the given activity's lifecycle.
 */
fun fetchSubInfo(activity: SubInfoActivity) {
    activity.lifecycleScope.launch {
        LoadSubInfoAction(activity).execute()
    }
}

private fun openSubRecord(activity: SubInfoActivity, view: View) {
    val intent = Intent(activity, SubRecordActivity::class.java)
    if (activity !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    activity.startActivity(intent)
}

private fun onBackClick(activity: SubInfoActivity, view: View) {
    activity.onBackPressed()
}

private fun onCancelSubClick(
    activity: SubInfoActivity,
    view: View
) {
    when (activity.channelType) {
        5 -> {
            PaySdk.openHuaweiSubscriptionPage(activity)
        }

        else -> {
            activity.apply {
                // Confirming the dialog calls onRefreshClick, which performs the cancellation;
                // dismissing it does nothing.
                MessageDialog(this).setMessage(getString(PayResources.string.pay_sdk_cancel_sub_desc))
                    .setPositiveButton(getString(PayResources.string.ok)) { onRefreshClick(this, it) }
                    .show()
            }
        }
    }
}

private fun onRefreshClick(
    activity: SubInfoActivity,
    view: View
) {
    // Tied to the activity's lifecycle, so the cancellation coroutine is cancelled if the activity
    // is destroyed first.
    activity.lifecycleScope.launch {
        CancelSubscribeAction(activity).execute()
    }
}
