/*
 * Routes a dialog's dismissal by an integer type: 0 and 1 pass the dialog to
 * CancelSubscribeAction's success or pending callbacks with the target cast to SubInfoActivity.
 * Any other value treats the target as a VoiceSettingsFragment, shows the label for
 * AppSettings.voiceAccent and sends that accent to VoiceInputController's matcher.
 */
package app.dialog

import android.content.DialogInterface
import app.handwriting.settings.VoiceSettingsFragment
import app.settings.AppSettings
import app.speech.SpeechAccents
import app.speech3.VoiceInputController
import com.tools.pay.CancelSubscribeAction
import com.tools.pay.ui.SubInfoActivity

class DismissHandler(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (type == 0) {
            CancelSubscribeAction.onSuccessDismissed(target as SubInfoActivity, dialog)
        } else if (type == 1) {
            CancelSubscribeAction.onPendingDismissed(target as SubInfoActivity, dialog)
        } else {
            // A target of the wrong class throws ClassCastException here, and the binding!! throws
            // once the fragment's view is gone.
            val fragment = target as VoiceSettingsFragment
            val binding = fragment.binding!!
            binding.accentText.setText(SpeechAccents.labels[AppSettings.voiceAccent])
            val `object` = VoiceInputController
            val text = AppSettings.voiceAccent
            val `object2` = `object`.getMatcher(32)
            `object2`.setAccent(text)
        }
    }
}
