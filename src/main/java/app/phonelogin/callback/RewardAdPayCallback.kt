/*
 * Handles a click on the rewarded-ad button in the exit-retention dialog. It reports the
 * load-start event, calls the optional onPayStart, then asks the shared ad manager to load a
 * rewarded video.
 */
package app.phonelogin.callback

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.baidu.mobads.sdk.internal.A_2
import com.base.subscribe.AdCallback
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import app.ad.sync.AdManagerHolder
import app.analytics.AnalyticsEvent
import kotlin.jvm.internal.Ref

/**
 * 广告callback
 * @param dialog 退出挽留弹窗
 */
class RewardAdPayCallback(
    private val fragment: MultProductFragment,
    private val dialog: VipExitDetainmentDialog,
    private val activity: Activity,
    private val container: ViewGroup,
    private val onPayStart: (() -> Unit)?,
    private val onPayFinish: () -> Unit,
    private val onCancel: () -> Unit,
    private val onResult: (VipExitDetainmentDialog, Boolean) -> Unit
) : AdCallback {
    override fun onAdButtonClick() {
        val context: Context = fragment.requireContext()
        // 与加载回调共享的标记
        val isRewardedIncentive = Ref.BooleanRef()
        val startLoadEvent = AnalyticsEvent.REWARDED_AD_START_LOAD
        // 记录点击激励广告按钮
        A_2.reportEvent("position", "multi_pay", startLoadEvent, startLoadEvent)
        // 拉起支付界面回调
        onPayStart?.invoke()
        // The listener gets a fresh BooleanRef on each click, so the reward flag never carries
        // over between clicks, along with the dialog and callbacks it needs to finish the flow.
        AdManagerHolder.getAdManager().loadRewardVideo(
            context, RewardedAdLoadListener(
                onPayFinish, activity, container, onResult, dialog, isRewardedIncentive, onCancel
            )
        )
    }
}
