/*
 * Handles clicks on the voice settings screen, where VoiceSettingsFragment fixes one action number
 * per view. A role click calls back into that fragment's selectRole, which changes the highlight
 * and the stored role. The listener then speaks the role label and reports it as an event.
 */
package app.handwriting.settings

import app.analytics.AnalyticsEvent
import android.view.View
import com.baidu.mobads.sdk.internal.A_2
import app.dialog.DismissHandler
import app.keyboard.dialog.AccentDialog
import app.speech3.VoiceInputController

// action: 0 closes the screen, 1 and 2 open the accent dialog, 3 to 8 pick a voice role
class SettingsClickListener(private val fragment: VoiceSettingsFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // If the fragment no longer has an activity, this click does nothing.
                fragment.activity?.finish()
            }
            // Actions 1 and 2 do the same thing: they open the accent dialog and hand its
            // dismissal to a DismissHandler with code 2. requireContext throws if the fragment is
            // detached.
            1 -> {
                AccentDialog(fragment.requireContext()).apply {
                    setOnDismissListener(DismissHandler(this@SettingsClickListener.fragment, 2))
                    show()
                }
            }
            2 -> {
                AccentDialog(fragment.requireContext()).apply {
                    setOnDismissListener(DismissHandler(this@SettingsClickListener.fragment, 2))
                    show()
                }
            }
            // The role index is the action minus 3, so action 5 selects role 2. A null speechState
            // skips only the speaking; the selection and the report still run.
            3->{
                fragment.selectRole(0)
                VoiceInputController.speechState?.speak("通用")
                A_2.reportEvent("role", "通用", AnalyticsEvent.VOICE_SETTING_ROLE, AnalyticsEvent.VOICE_SETTING_ROLE)
            }
            4 -> {
                fragment.selectRole(1)
                VoiceInputController.speechState?.speak("小燕")
                A_2.reportEvent("role", "小燕", AnalyticsEvent.VOICE_SETTING_ROLE, AnalyticsEvent.VOICE_SETTING_ROLE)
            }
            5 -> {
                fragment.selectRole(2)
                VoiceInputController.speechState?.speak("许久")
                A_2.reportEvent("role", "许久", AnalyticsEvent.VOICE_SETTING_ROLE, AnalyticsEvent.VOICE_SETTING_ROLE)
            }
            6 -> {
                fragment.selectRole(3)
                VoiceInputController.speechState?.speak("小萍")
                A_2.reportEvent("role", "小萍", AnalyticsEvent.VOICE_SETTING_ROLE, AnalyticsEvent.VOICE_SETTING_ROLE)
            }
            7 -> {
                fragment.selectRole(4)
                VoiceInputController.speechState?.speak("小婧")
                A_2.reportEvent("role", "小婧", AnalyticsEvent.VOICE_SETTING_ROLE, AnalyticsEvent.VOICE_SETTING_ROLE)
            }
            else -> {
                fragment.selectRole(5)
                VoiceInputController.speechState?.speak("许小宝")
                A_2.reportEvent("role", "许小宝", AnalyticsEvent.VOICE_SETTING_ROLE, AnalyticsEvent.VOICE_SETTING_ROLE)
            }
        }
    }
}
