package voicecfg

import android.widget.PopupWindow

/**
 * Put on the click-reading guide popup before VoiceCfgView closes it itself, in place of the
 * guide's own listener: a popup closed that way marks nothing as seen and starts nothing.
 */
class DismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
