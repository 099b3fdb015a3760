package com.base.subscribe.dialog

import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku

/** A VIP dialog's pay-failure step: the dialog's callback hears the code and message. */
class ApiResponse(
    private val channel: Int,
    private val product: ProductEntity,
    private val dialog: BaseSubDialog
) : (Sku, Int, String) -> Unit {
    override fun invoke(sku: Sku, code: Int, msg: String) {
        dialog.subCallback?.payFailed(product.createRealPayProductEntity(channel), code, msg)
    }
}
