/*
 * Handles the interaction callbacks of a rewarded video and passes each one, with the position, to
 * A_2.reportEvent. rewardedFlag is a mutable cell shared with whoever built this listener.
 * onRewardedComplete sets it, and onAdClose reads it to choose the text of activity.exitDialog.
 * After close, activity.pendingFlag is set and a lifecycle-bound coroutine shows exitDialog at the
 * next RESUMED state. The video complete and skip callbacks only log.
 */
package home.ads

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ad.sync.AdInteractionListener
import app.ad.sync.AdUnit
import app.ad.prefs.AdPrefs
import app.analytics.AnalyticsEvent
import app.core2.AppContextHolder
import app.coroutine.CoroutineHelper
import app.subscribe.ui.DateFormatUtils
import app.deviceid.IncentiveAdUtils
import com.baidu.mobads.sdk.internal.A_2
import com.valrarex.input.R
import com.valrarex.input.home.HomeActivity
import kotlin.jvm.internal.Ref

/**
 * 激励视频广告交互回调。
 *
 * 与 [RewardedAdLoadListener] 配合：后者在 onAdLoadSuccess 中展示视频广告后，
 * 所有广告交互结果（显示/点击/关闭/完成/跳过/失败）均由本类统一处理。
 *
 * @param activity 宿主 Activity，用于 Dialog 展示和协程调度。
 * @param position 广告位置标记。
 * @param rewardedFlag 可变的奖励完成标志位置，onRewardedComplete 中置为 true，
 *                     onAdClose 时判断是否发放了奖励。
 */
class RewardedAdListener(
    private val activity: HomeActivity,
    private val position: String,
    private val rewardedFlag: Ref.BooleanRef,
) : AdInteractionListener {

    override fun onAdShow(adUnit: AdUnit) {
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.REWARDED_AD_SHOW,
            AnalyticsEvent.REWARDED_AD_SHOW,
        )
        Log.d("HomeActivity", "on ad show")
    }

    override fun onRewardedComplete(adUnit: AdUnit) {
        // This must run before onAdClose. If close arrives without it, the element stays at
        // whatever the caller set, and the no-reward text is shown.
        rewardedFlag.element = true
        Log.d("HomeActivity", "on rewarded complete")
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.REWARDED_AD_REWARDED,
            AnalyticsEvent.REWARDED_AD_REWARDED,
        )
    }

    override fun onAdClick(adUnit: AdUnit) {
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.REWARDED_AD_CLICK,
            AnalyticsEvent.REWARDED_AD_CLICK,
        )
        Log.d("HomeActivity", "on ad click")
    }

    override fun onVideoComplete(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video complete")
    }

    override fun onVideoSkip(adUnit: AdUnit) {
        Log.d("HomeActivity", "on video skip")
    }

    override fun onAdShowFailed(adUnit: AdUnit) {
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.REWARDED_AD_SHOW_FAIL,
            AnalyticsEvent.REWARDED_AD_SHOW_FAIL,
        )
        Log.d("HomeActivity", "on ad failed")
    }

    override fun onAdClose(adUnit: AdUnit) {
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.REWARDED_AD_CLOSE,
            AnalyticsEvent.REWARDED_AD_CLOSE,
        )
        Log.d("HomeActivity", "on ad close")
        // When exitDialog is null, no text is set here, and the later show call does nothing.
        activity.exitDialog?.run {
            setTitleTextSize(
                AppContextHolder.appContext.resources.getDimensionPixelSize(R.dimen.sp_22)
            )
            setTitleTextColor(AppContextHolder.getColor(R.color._3F3E51))
            // An unfinished video gets the same try-again title and subtitle that a failed load
            // uses.
            if (!rewardedFlag.element) {
                setTitleText(AppContextHolder.getString2(R.string.please_try_again_later))
                setSubTitleText(AppContextHolder.getString2(R.string.vip_exit_takeaway))
            } else {
                // The incentive is started before consumeAdNumber is called. The result of
                // consumeAdNumber alone picks which subtitle follows.
                IncentiveAdUtils.startIncentive()
                // On a false result, a stored incentive count of 0 or less calls showAdLimitText
                // first. The subtitle then shows the expiry as start time plus expiration time;
                // for example, 1,000,000 ms plus 3,600,000 ms formats the moment 4,600,000 ms.
                if (!IncentiveAdUtils.consumeAdNumber()) {
                    if (AdPrefs.getIncentiveAdNumber() <= 0) showAdLimitText()
                    setTitleText(AppContextHolder.getString2(R.string.now_is_free))
                    val startTime = AdPrefs.getIncentiveStartTime()
                    setSubTitleText(
                        AppContextHolder.getFormattedString(
                            R.string.ad_expiry_time,
                            DateFormatUtils.formatDateTime(
                                startTime + AdPrefs.getIncentiveExpirationTime()
                            ),
                        )
                    )
                } else {
                    // On a true result, the subtitle shows the reward duration text instead of an
                    // expiry moment.
                    setTitleText(AppContextHolder.getString2(R.string.now_is_free))
                    setSubTitleText(
                        AppContextHolder.getFormattedString(
                            R.string.now_is_free_text,
                            IncentiveAdUtils.getRewardTimeText(),
                        )
                    )
                }
                // The success toast appears in both reward branches, but not when no reward was
                // earned.
                Toast.makeText(
                    activity,
                    AppContextHolder.getFormattedString(
                        R.string.rewarded_success,
                        IncentiveAdUtils.getRewardTimeText(),
                    ),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        // 激励视频关闭后，回到 RESUMED 时展示退出弹框。
        activity.pendingFlag = true
        // repeatOnLifecycle runs the block again on every resume until the scope ends. Clearing
        // pendingFlag after the first show keeps the dialog from reappearing, and isFinishing
        // prevents showing it on an activity that is closing.
        CoroutineHelper.launch(activity.lifecycleScope) {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (activity.pendingFlag && !activity.isFinishing) {
                    activity.exitDialog?.showDialog(activity.supportFragmentManager)
                    activity.pendingFlag = false
                    A_2.reportEvent("source", "RewardedAD_state_popups", AnalyticsEvent.PAY_SHOW_UMENG, AnalyticsEvent.PAY_SHOW_UMENG)
                }
            }
        }
    }
}
