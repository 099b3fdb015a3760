/*
 * Builds the keyboard's voice settings panel by inflating its layout into itself. On each attach
 * to a window it rebuilds the text-to-speech and click-reading controls according to whether the
 * user session has VIP or an active trial. With VIP or a trial the two switches are live and get
 * listeners. Without it the switches are disabled, and taps on the surrounding areas go through
 * throttled listeners to subscription handlers. Switch states are read from AppSettings
 * preferences, which are forced to false for non-VIP users, and open popups are dismissed on
 * detach.
 */
package com.lanvovio.ime.ui.widget.keyboard

import app.deviceid.AccessibilityFlags
import app.ad.prefs.AdPrefs
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import callbacks.ViewCallback
import app.subscribe.ui.MultiActionLambda
import app.core2.AppContextHolder
import app.core2.ThrottledClickListener
import app.ui.binding.VoiceCfgBinding
import app.keyboard.dialog.FeatureRightsDialog
import com.valrarex.input.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import popup.ReadHintPopup
import app.settings.AppSettings
import app.ad.sync.AdConfigSyncCoroutine
import app.user.session.UserSession
import voicecfg.DismissListener
import app.keyboard.ui2.SubscribeDialogLambda
import app.keyboard.ui2.VoiceCfgClickListener
import app.keyboard.ui2.VoiceSwitchListener

class VoiceCfgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout as soon as the view is constructed.
     */
    val binding = VoiceCfgBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Popup references are kept so dismissPopups can close them, and each is reset to null once it
     * has been dismissed.
     */
    var clickReadingKeyboardGuideDialog: ReadHintPopup? = null
    var dialog: FeatureRightsDialog? = null
    var doOnCloseClipClick: (() -> Unit)? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Installs a DismissListener on the read hint popup before dismissing it, then drops both
     * references, so a repeated call does nothing; onDetachedFromWindow calls this.
     */
    fun dismissPopups() {
        clickReadingKeyboardGuideDialog?.let {
            it.setOnDismissListener(DismissListener())
            it.dismiss()
            clickReadingKeyboardGuideDialog = null
        }
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The check compares the foreground process name with this app's package name, and nothing is
     * launched when the two match.
     */
    fun launchClipboardCheck() {
        // Only runs while another process is in the foreground
        if (AppContextHolder.getForegroundProcessName(context) != context.packageName) {
            val callback = ViewCallback(this, 8)
            GlobalScope.launch { AdConfigSyncCoroutine(callback).run() }
        }
    }

    fun isSubscribeAreaNeeded(): Boolean {
        // With no stored value, the default 0 makes the elapsed time equal to the current epoch
        // time, so the 12-hour test passes.
        val enableSubscribeTime = AppSettings.prefs.getLong(
            "closeKeyboardVoiceCfgVipTime",
            0
        )
        // 12 * 3600_000 is 43,200,000 ms; for example, a value stored 11 hours ago gives
        // 39,600,000, which is below the limit, so the header stays hidden.
        val shouldShowVIPTip =
            System.currentTimeMillis() - enableSubscribeTime >= 12 * 3600_000 // 12小时才显示一次
        // 没有剪切板并且没有订阅, 显示订阅header
        return shouldShowVIPTip && binding.clipboard.isVisible.not() &&
                UserSession.isVip().not()
    }

    /**
     * Makes the clipboard INVISIBLE, so it keeps its space, before isSubscribeAreaNeeded runs; the
     * clipboard condition there is then always met, and only the 12-hour and VIP checks decide.
     */
    fun updateViewVisibility() {
        binding.clipboard.isInvisible = true
        binding.contentLayout.isVisible = true
        binding.subscribeArea.isVisible = isSubscribeAreaNeeded()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Calls setUpViews on every attach, so VIP status and preferences are read again each time
        // the panel is shown.
        setUpViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissPopups()
    }

    /**
     * Skips the session and preference lookups in the layout editor, while the subscribe area and
     * help listeners are set in both cases.
     */
    fun setUpViews() {
        // 初始显示
        if (!isInEditMode) {
            if (UserSession.isVipOrTrialActive()) {
                // With VIP or a trial the areas are disabled and the switches take the taps; the
                // else branch reverses this so that taps land on the areas instead.
                binding.clickReadingArea.isEnabled = false
                binding.ttsArea.isEnabled = false
                binding.ttsSwitch.isEnabled = true
                binding.ttsSwitch.isClickable = true
                binding.clickReadingSwitch.isEnabled = true
                binding.clickReadingSwitch.isClickable = true

                binding.subscribeArea.isVisible = isSubscribeAreaNeeded()

                updateTtsState()
                binding.ttsSwitch.setOnCheckedChangeListener(VoiceSwitchListener(this, 0))

                updateClickReadingState()
                binding.clickReadingSwitch.setOnCheckedChangeListener(VoiceSwitchListener(this, 1))
            } else {
                binding.clickReadingArea.isEnabled = true
                binding.ttsArea.isEnabled = true

                binding.ttsSwitch.isEnabled = false
                binding.ttsSwitch.isClickable = false
                binding.clickReadingSwitch.isEnabled = false
                binding.clickReadingSwitch.isClickable = false

                binding.subscribeArea.isVisible = isSubscribeAreaNeeded()

                // Each area gets a ThrottledClickListener; click reading passes 1 and tts passes
                // 0, matching the indexes given to the switch listeners above.
                binding.clickReadingArea.setOnClickListener(
                    ThrottledClickListener(0, SubscribeDialogLambda(this, 1), 3)
                )

                binding.ttsArea.setOnClickListener(
                    ThrottledClickListener(0, SubscribeDialogLambda(this, 0), 3)
                )

                binding.clipboardIcon.setOnClickListener(VoiceCfgClickListener(this, 0))
            }
            // The lottie animation plays only when the incentive ad is open and its counter is
            // above zero; otherwise the animation is cleared and a static drawable is shown.
            if (AdPrefs.adConfig.incentiveAd.isOpen && AdPrefs.incentiveAdNumber > 0) {
                binding.adNoticeIcon.setImageDrawable(null)
                binding.adNoticeIcon.setAnimation("lottie_animation/voice_cfg_icon_ad_notice.json")
                binding.adNoticeIcon.playAnimation()
            } else {
                binding.adNoticeIcon.clearAnimation()
                binding.adNoticeIcon.setImageDrawable(AppContextHolder.getDrawable(R.drawable.voice_cfg_ad_notice_icon))
            }

            // 更新当前选项的状态
            updateTtsState()
            updateClickReadingState()
        }

        binding.subscribeArea.setOnClickListener(VoiceCfgClickListener(this, 1))

        // The icon and the label both pass index 2, so they trigger the same help action.
        binding.helpIcon.setOnClickListener(VoiceCfgClickListener(this, 2))

        binding.helpLabel.setOnClickListener(VoiceCfgClickListener(this, 2))
    }

    fun updateClickReadingState() {
        // For non-VIP users the preference is overwritten with false first, so the switch shows
        // off even if it was stored as true.
        if (!UserSession.isVipOrTrialActive()) {
            AppSettings.prefs.edit {
                putBoolean("isClickReadingEnabled", false).apply()
            }
        }
        // The switch is checked only when both the accessibility flag and the stored preference
        // are true.
        val isOpen = AccessibilityFlags.isEnabled
                && AppSettings.prefs.getBoolean("isClickReadingEnabled", false)
        binding.clickReadingSwitch.isChecked = isOpen
        // The label is chosen from the checked state just assigned, so the label and the switch
        // agree.
        if (binding.clickReadingSwitch.isChecked) {
            binding.clickReadingText.setText(R.string.click_reading_on)
        } else {
            binding.clickReadingText.setText(R.string.click_reading_off)
        }
    }

    fun updateTtsState() {
        // Applies the same forced reset as updateClickReadingState, but here the stored preference
        // alone sets the switch, with no accessibility check.
        if (!UserSession.isVipOrTrialActive()) {
            AppSettings.prefs.edit {
                putBoolean("isTtsEnabled", false).apply()
            }
        }
        val isOpen = AppSettings.prefs.getBoolean("isTtsEnabled", false)
        binding.ttsSwitch.isChecked = isOpen
        if (binding.ttsSwitch.isChecked) {
            binding.ttsLabel.setText(R.string.tts_on)
        } else {
            binding.ttsLabel.setText(R.string.tts_off)
        }
    }
}
