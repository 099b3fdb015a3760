package expiredialog

import com.base.subscribe.AdCallback
import com.base.subscribe.module.product.dialog.VipExpireDialog

/** The ad button of the membership-expiry dialog: hands the dialog to [onClick]. */
class AdClickCallback(
    private val onClick: (VipExpireDialog) -> Unit,
    private val dialog: VipExpireDialog
) : AdCallback {
    override fun onAdButtonClick() {
        onClick(dialog)
    }
}
