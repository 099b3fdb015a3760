/*
 * Handles the privacy dialog's button clicks: action 0 only dismisses it, and any other action
 * runs onConfirm, when set, and then dismisses.
 */
package app.config2

import android.view.View

class DialogClickListener(
    val dialog: PrivacyAgreementDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            else -> {
                dialog.onConfirm?.invoke()
                dialog.dismiss()
            }
        }
    }
}
