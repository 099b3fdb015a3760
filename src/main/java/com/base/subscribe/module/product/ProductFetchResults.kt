package com.base.subscribe.module.product

import com.base.subscribe.bean.ProductEntity
import kotlinx.coroutines.CoroutineScope

/** On the main thread after a product fetch: the view model takes the loaded products. */
class ProductFetchSuccess(
    private val completion: Any?,
    private val products: List<*>?,
    private val viewModel: MultProductViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleSkuResult(products?.filterIsInstance<ProductEntity>())
    }
}

/** On the main thread after a failed product fetch. */
class ProductFetchFailure(
    private val completion: Any?,
    private val viewModel: MultProductViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleSkuFailure()
    }
}
