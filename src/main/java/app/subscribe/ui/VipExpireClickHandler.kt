/*
 * Handles clicks in the VIP expiry dialog. Kind 0 pays for the dialog's product and channel, and
 * any other kind calls the ad callback if one is set.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.dialog.VipExpireDialog

class VipExpireClickHandler(val dialog: VipExpireDialog, val kind: Int) : Function1<View, Unit> {
    override fun invoke(v: View) {
        if (kind != 0) {
            dialog.adCallback?.onAdButtonClick()
        } else {
            dialog.clickPay(dialog.exitProduct, dialog.payChannel)
        }
    }
}
