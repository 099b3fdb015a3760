/*
 * Shows an accent picker dialog over the keyboard's window. It lists accents vertically with the
 * stored accent preselected. On confirm it hands the choice to an optional callback, saves it to
 * AppSettings and closes. Each instance publishes itself in DialogHolder.dialog, and the dismiss
 * listeners shown here clear that reference. Callers construct it, set callback, then call
 * showAbove, whose show() runs onCreate.
 */
package app.keyboard.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.accent.AccentAdapter
import app.deviceid.DialogHolder
import app.settings.AppSettings
import ui.binding.SwitchRootBinding
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView

class AccentDialog(context: Context) : Dialog(context) {

    private val binding = SwitchRootBinding.inflate(LayoutInflater.from(context))
    /**
     * Gets the confirmed accent before it is saved; when null, confirming still saves and
     * dismisses.
     */
    var callback: ((String) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Calls the base setter directly, so the override below is skipped and this listener only
        // clears the holder until a later setOnDismissListener replaces it.
        super.setOnDismissListener { DialogHolder.dialog = null }
        DialogHolder.dialog = this
    }
    /**
     * Takes the keyboard view's window token so the dialog can sit above the input view; the view
     * must be attached, otherwise windowToken is null.
     */
    fun showAbove(tokenProvider: KeyboardInputView) {
        val windowParams = window?.attributes
        windowParams?.token = tokenProvider.windowToken
        window?.setGravity(Gravity.CENTER)
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val userAccent = AppSettings.voiceAccent
        AccentAdapter().apply {
            selectedAccent = userAccent
            binding.accentList.run {
                layoutManager = LinearLayoutManager(
                    this@AccentDialog.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = this@apply
            }
            binding.confirm.setOnClickListener {
                // The callback runs before the write below, so while it runs
                // AppSettings.voiceAccent still holds the previous value.
                callback?.invoke(selectedAccent!!)
                AppSettings.voiceAccent = selectedAccent!!
                dismiss()
            }
        }
        window?.setDimAmount(0.7f)
        window?.setBackgroundDrawable(ColorDrawable(android.R.color.transparent))
        // Landscape gives the list the full height, portrait sizes to content; set here because
        // onCreate runs inside the first show().
        window?.attributes?.height =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(DismissHandler(kind = 0, first = listener, second = this))
    }
}
