/*
 * Fills a LambdaHolder when invoked: its suspend block comes from fetchProductBlock(productType),
 * and two FetchProductLambda callbacks share viewModel, differing only by 0 and 1.
 */
package com.base.subscribe.module.product

import app.subscribe.ui.FetchProductLambda
import app.subscribe.ui.LambdaHolder

/**
 * fetchProduct 时 rxLaunch 的配置块
 */
class MultProductLaunchBlock(
    val productType: String,
    val viewModel: MultProductViewModel,
) : Function1<LambdaHolder, Unit> {
    override fun invoke(holder: LambdaHolder) {
        holder.suspendBlock = fetchProductBlock(productType)
        holder.firstBlock = FetchProductLambda(viewModel, 0)
        holder.secondBlock = FetchProductLambda(viewModel, 1)
    }
}
