/*
 * Click handler written as a function value that opens the home activity on its member page, then
 * hides the keyboard and dismisses the dialog. Unlike the member branch of
 * DialogLaunchClickListener, it also requests home tab 0 when the process name differs from the
 * package name.
 */
package app.keyboard.dialog

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.core2.AppContextHolder
import app.speech3.VoiceInputController
import kotlin.jvm.internal.Ref

class HomeLaunchLambda(
    val dialog: FeatureRightsDialog,
    val source: Ref.ObjectRef<String>
) : (View?) -> Unit {
    override fun invoke(v: View?) {
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                "com.valrarex.input",
                "com.valrarex.input.home.HomeActivity"
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("need_jump_to_member", "need_jump_to_member")
        if (AppContextHolder.getProcessName(dialog.context) != dialog.context.packageName) {
            intent.putExtra("default_home_main_tab", 0)
        }
        intent.putExtra("source", source.element)
        dialog.context.startActivity(intent)
        VoiceInputController.hideKeyboard()
        dialog.dismiss()
    }
}
