/*
 * Opens a settings or home screen in this app's own package from the keyboard system config panel,
 * then hides that panel. The type argument picks the destination: 0 opens the voice settings page,
 * 1 the home activity's course section, 2 its theme section, and any other value the keyboard
 * settings page.
 */
package app.keyboard.dialog

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import com.lanvovio.ime.ui.widget.KeyboardSystemConfigView
import app.speech3.VoiceInputController

class SettingsLauncherListener(val context: Context, val keyboardView: KeyboardSystemConfigView, type: Int) :
    View.OnClickListener {

    val mode: Int

    init {
        mode = type
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        context.packageName,
                        "com.valrarex.input.setting.SettingActivity"
                    )
                )
                intent.putExtra("setting_page_name", "voice")
                // NEW_TASK lets the given context start an activity even when it is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // The panel is hidden only after startActivity returns, so it stays up if the
                // launch throws.
                keyboardView.visibility = View.GONE
            }
            1 -> {
                // Only this branch closes the keyboard, and it does so before the launch.
                VoiceInputController.hideKeyboard()
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        context.packageName,
                        "com.valrarex.input.home.HomeActivity"
                    )
                )
                intent.putExtra("action_fragment", 1)
                intent.putExtra("course_source", "keyboard")
                // Set in both home branches, along with a source extra that names the keyboard as
                // the entry point.
                intent.putExtra("dismiss_other_window", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                keyboardView.visibility = View.GONE
            }
            2 -> {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        context.packageName,
                        "com.valrarex.input.home.HomeActivity"
                    )
                )
                intent.putExtra("action_fragment", 0)
                // Unlike branch 1, this branch also asks for home tab 0 alongside action_fragment
                // 0.
                intent.putExtra("default_home_main_tab", 0)
                intent.putExtra("theme_source", "keyboard")
                intent.putExtra("dismiss_other_window", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                keyboardView.visibility = View.GONE
            }
            else -> {
                // Reached by every type other than 0, 1 and 2; for example, type 5 opens the
                // keyboard settings page.
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        context.packageName,
                        "com.valrarex.input.setting.SettingActivity"
                    )
                )
                intent.putExtra("setting_page_name", "keyboard")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                keyboardView.visibility = View.GONE
            }
        }
    }
}
