/*
 * Click handler for SubNetErrorDialog. Target 0 only dismisses the dialog; any other target runs
 * retryCallback if one is set, then dismisses.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.dialog.SubNetErrorDialog

class NetErrorClickListener(val dialog: SubNetErrorDialog, val target: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (target) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.retryCallback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
