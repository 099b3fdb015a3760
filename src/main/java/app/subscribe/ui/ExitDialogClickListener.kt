package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

/**
 * Click listener for the service and renewal links of the VIP exit dialog.
 */
class ExitDialogClickListener(
    private val dialog: VipExitDetainmentDialog,
    baseValue: Int,
    private val action: Int
) : BaseClickListener(baseValue, 0) {
    /**
     * Action 1 opens renewal. Action 0 and any unknown value open the service terms.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.clickProService()
            1 -> dialog.clickproRenewal()
            else -> dialog.clickProService()
        }
    }
}
