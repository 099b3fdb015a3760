/*
 * Handles clicks on VoiceCfgView controls, with mode choosing the action: 0 hides the subscribe
 * area and records when, 1 opens HomeActivity either for a rewarded ad or for the membership page,
 * and any other mode closes the widget and notifies doOnCloseClipClick. The launches add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a context that
 * is not an Activity.
 */
package app.keyboard.ui2

import android.content.ComponentName
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.ad.prefs.AdPrefs
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper
import app.core2.AppContextHolder
import app.settings.AppSettings
import app.speech3.VoiceInputController
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

/**
 * 主要是配置挂件中相关的点击监听
 * 
 * 1.关闭订阅区域
 * 2.VIP广告/开通会员
 * 3.关闭配置挂件
 */
class VoiceCfgClickListener(val voiceCfgView: VoiceCfgView, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            //关闭订阅区域，记录关闭时间
            0 -> {
                AppSettings.prefs.edit { putLong("closeKeyboardVoiceCfgVipTime", System.currentTimeMillis()).apply() }
                voiceCfgView.binding.subscribeArea.isVisible = false
            }
            //VIP广告
            1 -> {
                //激励视频广告开启且剩余次数大于0时，跳转激励广告，否则跳转会员页
                if (AdPrefs.adConfig.incentiveAd.isOpen && AdPrefs.incentiveAdNumber > 0) {
                    // Rewarded-ad path: the extras ask HomeActivity to show the incentive ad and
                    // tag the source and ad position.
                    val intent = Intent()
                        .setComponent(
                            ComponentName(
                                "com.valrarex.input",
                                "com.valrarex.input.home.HomeActivity"
                            )
                        )
                        .addFlags(FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("show_incentive_ad", true)
                        .putExtra("source", "keyboard_icon")
                        .putExtra("ad_position", "keyboard_AD_icon")
                        .putExtra("action_fragment", 0)
                    val topActivityName = AppContextHolder.getForegroundProcessName(voiceCfgView.context)
                    // When the foreground process name differs from this app's own package,
                    // default_home_main_tab 0 is added; when the app is already in front, the tab
                    // extra is left out.
                    if (topActivityName != voiceCfgView.context.packageName) {
                        intent.putExtra("default_home_main_tab", 0)
                    }
                    CoroutineHelper.report(AnalyticsEvent.KEYBOARD_AD_ICON_CLICK)
                    voiceCfgView.context.startActivity(intent)
                    // Only this path hides the keyboard after launching; the membership path below
                    // leaves it open.
                    VoiceInputController.hideKeyboard()
                } else {
                    // Membership path, taken when the incentive ad is off or incentiveAdNumber is
                    // 0 or less.
                    val intent = Intent().setComponent(
                        ComponentName(
                            "com.valrarex.input",
                            "com.valrarex.input.home.HomeActivity"
                        )
                    )
                        .addFlags(FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("need_jump_to_member", "need_jump_to_member")
                    val topActivityName = AppContextHolder.getForegroundProcessName(voiceCfgView.context)
                    if (topActivityName != voiceCfgView.context.packageName) {
                        intent.putExtra("default_home_main_tab", 0)
                    }
                    intent.putExtra("source", "keyboard_icon")
                    voiceCfgView.context.startActivity(intent)
                }
            }
            //关闭操作
            else -> {
                // Visibility is updated before the close callback runs, and a null callback is
                // skipped.
                voiceCfgView.updateViewVisibility()
                voiceCfgView.doOnCloseClipClick?.invoke()
            }
        }
    }
}
