/*
 * Reacts to window attach and detach events in one of two modes set by type. In mode 0 only
 * detachment matters: when the detached view is the root of the VoiceBinding held in target, the
 * KeyboardInputView owner hides its voice popup. Any other mode acts on attachment, setting the
 * visibility of the VoiceCfgView owner's panels.
 */
package app.keyboard.ui2

import android.view.View
import android.view.ViewGroup
import databinding.VoiceBinding
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

class ViewAttachListener(
    val owner: ViewGroup,
    val type: Int,
    val target: Any
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (type) {
            0 -> Unit
            else -> {
                val targetView = target as View
                // Unregistering from the target first means the panel setup runs only on its first
                // attach.
                targetView.removeOnAttachStateChangeListener(this)

                val voiceCfg = owner as VoiceCfgView
                voiceCfg.binding.clipboard.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the content's layout space reserved.
                voiceCfg.binding.contentLayout.visibility = View.INVISIBLE
                voiceCfg.binding.subscribeArea.visibility = if (voiceCfg.isSubscribeAreaNeeded()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (type) {
            0 -> {
                val voiceBinding = target as VoiceBinding
                if (view == voiceBinding.root) {
                    (owner as KeyboardInputView).hideVoicePopup()
                }
            }
            else -> Unit
        }
    }
}
