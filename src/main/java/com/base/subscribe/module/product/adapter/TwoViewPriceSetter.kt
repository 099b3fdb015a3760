/*
 * Callback that writes the given price text into the two-view holder's tvPrice.
 */
package com.base.subscribe.module.product.adapter

internal class TwoViewPriceSetter(
    private val holder: ProductAdapter.ProductTwoViewHolder
) : (String) -> Unit {
    override fun invoke(showPrice: String) {
        holder.viewBinding.tvPrice.text = showPrice
    }
}
