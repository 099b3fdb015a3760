/*
 * Handles the load results of a rewarded video. On success it tracks the load event with the
 * position as a parameter. It then shows the ad in the activity's container, giving a
 * RewardedAdListener the same rewardedFlag, and calls activity.launchCoroutine. On failure it
 * calls launchCoroutine first, reports the failure and shows a toast. It fills exitDialog with the
 * try-again text and queues that dialog for the next RESUMED state through pendingFlag, just as
 * RewardedAdListener does after close.
 */
package home.ads

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ad.sync.AdLoadListener
import app.ad.sync.AdManagerHolder
import app.ad.sync.AdUnit
import app.analytics.AnalyticsEvent
import app.core2.AppContextHolder
import app.coroutine.CoroutineHelper
import com.baidu.mobads.sdk.internal.A_2
import com.valrarex.input.R
import com.valrarex.input.home.HomeActivity
import kotlin.jvm.internal.Ref

/**
 * 激励视频广告加载回调。
 *
 * 加载成功后立即通过 [AdManagerHolder.domesticAdService] 展示广告，
 * 所有广告交互结果由 [RewardedAdListener] 统一处理。
 *
 * @param activity 宿主 Activity，用于 Dialog/容器展示和协程调度。
 * @param position 广告位置标记，透传给后续交互回调。
 * @param rewardedFlag 可变的奖励完成标志位置，[RewardedAdListener.onRewardedComplete] 中置 true。
 */
class RewardedAdLoadListener(
    private val activity: HomeActivity,
    private val position: String,
    private val rewardedFlag: Ref.BooleanRef,
) : AdLoadListener {

    override fun onAdLoadSuccess(adUnit: AdUnit) {
        // The position is attached to the event object before trackEvent is called, so the tracked
        // event carries it.
        AnalyticsEvent.REWARDED_AD_LOAD_SUCCESS.putParams(mapOf("position" to position))
        CoroutineHelper.trackEvent(AnalyticsEvent.REWARDED_AD_LOAD_SUCCESS)
        // 加载成功后立即展示广告。
        AdManagerHolder.domesticAdService().showSplashAd(
            activity,
            activity.homeActivityBinding.containerLayout,
            adUnit,
            RewardedAdListener(activity, position, rewardedFlag),
        )
        // This is called right after showSplashAd, so both load outcomes end up calling
        // launchCoroutine.
        activity.launchCoroutine()
    }

    override fun onAdLoadFailed(adUnit: AdUnit) {
        activity.launchCoroutine()
        A_2.reportEvent(
            "position",
            position,
            AnalyticsEvent.REWARDED_AD_LOAD_FAIL,
            AnalyticsEvent.REWARDED_AD_LOAD_FAIL,
        )
        Log.d("HomeActivity", "onAdLoadFailed ")
        Toast.makeText(activity, "视频加载失败，请重试", Toast.LENGTH_SHORT).show()
        // This text matches the no-reward case of RewardedAdListener.onAdClose, so a failed load
        // and an unfinished video lead to the same prompt.
        activity.exitDialog?.run {

            setTitleTextSize(
                AppContextHolder.appContext.resources.getDimensionPixelSize(R.dimen.sp_22)
            )
            setTitleTextColor(AppContextHolder.getColor(R.color._3F3E51))
            setTitleText(AppContextHolder.getString2(R.string.please_try_again_later))
            setSubTitleText(AppContextHolder.getString2(R.string.vip_exit_takeaway))
        }

        // 激励视频加载失败时也统一展示 pendingFlag 退出弹框。
        activity.pendingFlag = true
        // The dialog waits for RESUMED and is shown once, because pendingFlag is cleared after the
        // first show.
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
