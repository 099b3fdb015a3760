/*
 * Click handler for ConfirmDialogFragment views. Mode 0 launches a coroutine in the fragment's
 * lifecycle scope that calls UserSession.logout and then dismisses; every other mode dismisses at
 * once.
 */
package app.dialog2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.user.session.UserSession
import kotlinx.coroutines.launch

class FragmentClickListener(
    private val fragment: ConfirmDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                var requestCode = ConfirmDialogFragment.requestCode
                // In lifecycleScope the coroutine is cancelled when the fragment is destroyed, and
                // dismiss runs only after logout returns.
                fragment.lifecycleScope.launch {
                    val context = fragment.requireContext()
                    UserSession.logout(context, null)
                    fragment.dismiss()
                }
            }
            1 -> {
                val requestCode = ConfirmDialogFragment.requestCode
                fragment.dismiss()
            }
            else -> {
                val requestCode = ConfirmDialogFragment.requestCode
                fragment.dismiss()
            }
        }
    }
}
