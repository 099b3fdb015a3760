/*
 * Closes the VIP expire dialog, then tells its subscription callback, if any, that close was
 * clicked.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.dialog.VipExpireDialog

internal class VipExpireCloseHandler(private val dialog: VipExpireDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.subCallback?.clickClose()
    }
}
