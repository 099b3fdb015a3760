/*
 * Starts the home activity from a feature-rights dialog, then hides the keyboard and dismisses the
 * dialog. The two public constructors take the same arguments in opposite order, and that order
 * alone picks the mode: dialog first gives mode 0, source first gives mode 1. Mode 0 asks the home
 * screen for an incentive ad. Mode 1 asks it to jump to the member page.
 */
package app.keyboard.dialog

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.core2.AppContextHolder
import app.speech3.VoiceInputController
import kotlin.jvm.internal.Ref

class DialogLaunchClickListener private constructor(
    type: Int,
    val dialog: FeatureRightsDialog,
    val source: Ref.ObjectRef<String>
) : View.OnClickListener {
    /**
     * Set once from the private constructor; any value other than 0 takes the member branch.
     */
    val mode: Int

    constructor(
        dialog: FeatureRightsDialog,
        source: Ref.ObjectRef<String>
    ) : this(0, dialog, source)

    constructor(
        source: Ref.ObjectRef<String>,
        dialog: FeatureRightsDialog
    ) : this(1, dialog, source)

    init {
        mode = type
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.valrarex.input",
                        "com.valrarex.input.home.HomeActivity"
                    )
                )
                // Lets startActivity succeed when the dialog's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("show_incentive_ad", true)
                intent.putExtra("ad_position", "keyboard_AD_icon")
                intent.putExtra("action_fragment", 0)
                // Home tab 0 is requested only when the process name reported by AppContextHolder
                // differs from the package name.
                if (AppContextHolder.getProcessName(dialog.context) != dialog.context.packageName) {
                    intent.putExtra("default_home_main_tab", 0)
                }
                // Read at click time, so the latest value stored in the shared ref is sent, not
                // the one it held at construction.
                intent.putExtra("source", source.element)
                dialog.context.startActivity(intent)
                VoiceInputController.hideKeyboard()
                dialog.dismiss()
            }
            else -> {
                val intent2 = Intent()
                intent2.setComponent(
                    ComponentName(
                        "com.valrarex.input",
                        "com.valrarex.input.home.HomeActivity"
                    )
                )
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent2.putExtra("need_jump_to_member", "need_jump_to_member")
                intent2.putExtra("source", source.element)
                dialog.context.startActivity(intent2)
                VoiceInputController.hideKeyboard()
                dialog.dismiss()
            }
        }
    }
}
