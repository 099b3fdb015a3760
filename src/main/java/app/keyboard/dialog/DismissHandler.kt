/*
 * Dismiss listener whose behaviour is chosen by kind. With 0 it clears DialogHolder.dialog and
 * forwards to a wrapped listener on behalf of an AccentDialog. With any other value, it opens a
 * new AccentDialog above a keyboard view once the dismissed dialog closes.
 */
package app.keyboard.dialog

import android.content.DialogInterface
import app.deviceid.DialogHolder
import app.keyboard.ui2.VoiceToggleAction
import databinding.VoiceBinding
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView

class DismissHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (kind) {
            0 -> {
                val listener = first as DialogInterface.OnDismissListener?
                val self = second as AccentDialog
                DialogHolder.dialog = null
                listener?.onDismiss(self)
            }
            else -> {
                // Here first and second must be a KeyboardInputView and a VoiceBinding, or these
                // casts throw.
                val anchor = first as KeyboardInputView
                val binding = second as VoiceBinding
                val context = anchor.context
                AccentDialog(context).also { dialog ->
                    dialog.callback = VoiceToggleAction(binding, anchor, 3)
                }.showAbove(anchor)
            }
        }
    }
}
