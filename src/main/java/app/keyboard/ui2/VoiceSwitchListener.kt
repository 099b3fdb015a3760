/*
 * Reacts to the two reading switches on VoiceCfgView: mode 0 is the text-to-speech switch and any
 * other mode is the click-reading switch. Each change reports an analytics event tagged vip or
 * non-vip and open or close, saves the checked state to AppSettings, then asks the view to refresh
 * from the saved state.
 */
package app.keyboard.ui2

import android.content.ComponentName
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings
import android.widget.CompoundButton
import androidx.core.content.edit
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper
import app.deviceid.AccessibilityFlags
import app.settings.AppSettings
import app.user.session.UserSession
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

/**
 * 语音播报激活事件
 */
class VoiceSwitchListener(val voiceCfgView: VoiceCfgView, val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            //tts激活监听
            0 -> {
                // Params are set on the shared event object before report is called, so report
                // sends this change's values.
                AnalyticsEvent.KEYBOARD_PLAY_BTN_CLICK.setParams(
                    mapOf(
                        "type" to if (UserSession.isVipOrTrialActive()) "vip" else "non-vip",
                        "state" to if (isChecked) "open" else "close"
                    )
                )
                CoroutineHelper.report(AnalyticsEvent.KEYBOARD_PLAY_BTN_CLICK)
                //保存语音播报开关状态
                AppSettings.prefs.edit { putBoolean("isTtsEnabled", isChecked).apply() }
                //刷新语音播报开关状态
                voiceCfgView.updateTtsState()
            }

            //全局播报激活监听
            else -> {
                // The saved click-reading flag follows the switch even while the accessibility
                // service is disabled, because the write below does not depend on the service
                // check.
                AnalyticsEvent.KEYBOARD_READ_BTN_CLICK.setParams(
                    mapOf(
                        "type" to if (UserSession.isVipOrTrialActive()) "vip" else "non-vip",
                        "state" to if (isChecked) "open" else "close"
                    )
                )
                CoroutineHelper.report(AnalyticsEvent.KEYBOARD_READ_BTN_CLICK)
                //开关 打开，引导就打开辅助服务
                if (isChecked && !AccessibilityFlags.isServiceEnabled) {
                    //打开设置页
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                        addFlags(FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Settings is started first and the guide screen second, so the guide is the
                    // more recent launch; turning the switch off, or on while the service is
                    // already enabled, skips both launches.
                    voiceCfgView.context.startActivity(intent)
                    //打开引导页面
                    val componentName = ComponentName("com.valrarex.input", "com.valrarex.input.guide.GuideOpenClickReadingActivity")
                    val dirIntent = Intent().apply {
                        addFlags(FLAG_ACTIVITY_NEW_TASK)
                        component = componentName
                    }
                    voiceCfgView.context.startActivity(dirIntent)
                }
                //保存全局播报开关状态
                AppSettings.prefs.edit { putBoolean("isClickReadingEnabled", isChecked).apply() }
                //刷新全局播报开关状态
                voiceCfgView.updateClickReadingState()
            }
        }
    }
}
