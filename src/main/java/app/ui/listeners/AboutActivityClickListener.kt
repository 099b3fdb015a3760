/*
 * Handles About-screen clicks by the kind fixed at construction: kind 0 opens AboutUsActivity,
 * then finishes the current screen, and every other kind only finishes it.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import com.valrarex.input.about.AboutActivity
import com.valrarex.input.about.AboutUsActivity

class AboutActivityClickListener(
    private val activity: AboutActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, AboutUsActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
