/*
 * Finish callback handed to removeData when a product's countdown ends in the two-view layout; it
 * brings the adapter's selected position back in line with the product list.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import app.subscribe.ui.AppLogger

internal class TwoViewCountdownFinishAction(
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val skuTag: String,
    private val holder: ProductAdapter.ProductTwoViewHolder
) : () -> Unit {
    override fun invoke() {
        // The expired product was the selected one, so drop its timer and fall back to position 0
        // if any products remain.
        if (entity.sku.id == adapter.mSelectProduct?.sku?.id) {
            adapter.mTimerMap.remove(skuTag)
            if (adapter.products.isNotEmpty()) {
                adapter.mSelectPos = 0
                adapter.mSelectProduct?.let {
                    AppLogger.log(
                        "ProductAdapter",
                        "倒计时结束后选中 ${it.sku.name}"
                    )
                    adapter.onSelectProductCallback?.invoke(it, adapter.mSelectPos, holder)
                }
            }
        } else {
            // Another product is still selected, so find it again and let the position follow any
            // shift: with [A,B,C], C at 2 and B gone, the index becomes 1.
            val index = adapter.products.indexOf(adapter.mSelectProduct)
            if (index != -1) adapter.mSelectPos = index
        }
    }
}
