/*
 * When the reading guide popup closes, drops the view's reference to it, writes false to
 * first_open_keyboard so VoiceCfgAttachRunnable skips the guide next time, and starts the
 * clipboard check.
 */
package app.keyboard.ui2

import android.widget.PopupWindow
import app.settings.AppSettings
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

class PopupDismissListener(val voiceCfgView: VoiceCfgView) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        voiceCfgView.clickReadingKeyboardGuideDialog = null
        AppSettings.prefs.edit().putBoolean("first_open_keyboard", false).apply()
        voiceCfgView.launchClipboardCheck()
    }
}
