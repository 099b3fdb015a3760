/*
 * Collects the fragment's view-model actions only while its lifecycle is at least STARTED, and
 * turns each action into a UI update. A product list hides the network error and fills the list. A
 * selection is passed to parseSelectedProduct. A network error hides loading and shows the error,
 * but no sooner than one second after the last retry.
 */
package com.base.subscribe.module.product

import androidx.lifecycle.flowWithLifecycle
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.mainScope
import app.subscribe.ui.ExceptionHandlerContext
import common.NetworkErrorState
import app.subscribe.ui.ProductListState
import common.SelectedProductState
import flows.ensureSafeFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun MultProductFragment.observeActionFlow() {
    viewModel.actionFlow
        .flowWithLifecycle(lifecycle)
        .ensureSafeFlow()
        .collect { action ->
            when (action) {
                is ProductListState -> {
                    showNetworkError(false)
                    // Only ProductEntity items are kept; any other element in products is dropped.
                    initProductList(action.products.filterIsInstance<ProductEntity>())
                }

                is SelectedProductState -> {
                    parseSelectedProduct(action.product)
                }

                is NetworkErrorState -> {
                    val currentTime = System.currentTimeMillis()
                    // This is the time left until one second has passed since netRetryTimeStamp.
                    // For example, an error arriving 300 ms after a retry waits the remaining 700
                    // ms, so the loading state stays visible briefly.
                    val diffTime = 1000 - (currentTime - netRetryTimeStamp)
                    if (currentTime - netRetryTimeStamp > 1000) {
                        hideLoading()
                        showNetworkError(action.error)
                    } else {
                        // 距上次重试不足1秒时，补足剩余时间后再显示错误
                        mainScope.launch(ExceptionHandlerContext(null, 0) + Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                delay(diffTime)
                            }
                            hideLoading()
                            showNetworkError(action.error)
                        }
                    }
                }
            }
        }
}
