package app.subscribe.ui

import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.dialog.PayResultHandler
import com.tools.pay.entity.Sku

/**
 * A VIP dialog's pay-success step: the user is fetched again, and PayResultHandler decides from
 * the fresh VIP state whether the payment counts as success or failure.
 */
class FetchUserInfoAction(
    private val channel: Int,
    private val product: ProductEntity,
    private val dialog: BaseSubDialog
) : (Sku) -> Unit {
    override fun invoke(sku: Sku) {
        UserManager.fetchUserInfo(PayResultHandler(channel, product, dialog))
    }
}
