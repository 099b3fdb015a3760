package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity

/**
 * Posted when a product's countdown ends: drops the product from the list. Kind 0 is for the
 * two-view holder, kind 1 for the plain holder.
 */
internal class Downloader(
    private val kind: Int,
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val skuTag: String,
    private val holder: ProductAdapter.BaseProductViewHolder
) : Runnable {
    override fun run() {
        if (kind == 0) {
            TwoViewCountdownListener.removeProductWithCallback(adapter, entity, skuTag, holder as ProductAdapter.ProductTwoViewHolder)
        } else {
            ViewHolderCountdownListener.removeProductWithCallback(adapter, entity, skuTag, holder as ProductAdapter.ProductViewHolder)
        }
    }
}
