/*
 * Closes the screen behind a dialog, choosing by kind how to read target.
 */
package app.splash

import android.view.View

import app.handwriting.settings.KeyboardSettingsFragment

import com.valrarex.input.splash.SplashActivity

class DismissClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 needs a SplashActivity; any other kind needs a KeyboardSettingsFragment, else
            // the cast throws.
            0 -> (target as SplashActivity).finish()
            else -> (target as KeyboardSettingsFragment).activity?.finish()
        }
    }
}
