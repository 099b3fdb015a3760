/*
 * Deferred work for VoiceCfgView: mode 0 shows the reading guide popup until it has been dismissed
 * once, and any other mode shows the feature rights dialog with argument 2. Both paths check
 * isAttachedToWindow first, since the view may be detached by the time the runnable runs.
 */
package app.keyboard.ui2

import android.util.Log
import androidx.core.content.edit
import app.ad.prefs.AdPrefs
import app.keyboard.dialog.FeatureRightsDialog
import app.settings.AppSettings
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView
import popup.ReadHintPopup

/**
 * 配置挂件附着到窗口后延迟执行：引导弹框或订阅弹框
 */
class VoiceCfgAttachRunnable(val voiceCfgView: VoiceCfgView, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            //引导词弹框
            0 -> {
                // The preference defaults to true, so the guide keeps showing until
                // PopupDismissListener writes false.
                if (voiceCfgView.isAttachedToWindow && AppSettings.prefs.getBoolean("first_open_keyboard", true)) {
                    // Dismissing any earlier popup before replacing the reference keeps only one
                    // guide on screen.
                    voiceCfgView.clickReadingKeyboardGuideDialog?.dismiss()
                    voiceCfgView.clickReadingKeyboardGuideDialog = ReadHintPopup(voiceCfgView.context).apply {
                        setOnDismissListener(PopupDismissListener(voiceCfgView))
                        showAsDropDown(voiceCfgView.binding.anchorView)
                    }
                }
            }
            //显示订阅弹框
            else -> {
                try {
                    if (voiceCfgView.isAttachedToWindow) {
                        // The timestamp is written before the dialog is built, so it is recorded
                        // even when showAt throws and the exception is only logged.
                        AdPrefs.prefs.edit { putLong("show_first_subscribe_entry_dialog_time", System.currentTimeMillis()).apply() }
                        voiceCfgView.dialog = FeatureRightsDialog(voiceCfgView.context, 2).apply {
                            showAt(voiceCfgView)
                        }
                    }
                } catch (e: Exception) {
                    Log.i("TopStackKeyboardView", "onAttachedToWindow: SubscribeEntryDialog show fail , message ${e.message}")
                }
            }
        }
    }
}
