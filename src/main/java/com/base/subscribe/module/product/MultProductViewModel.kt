/*
 * Loads the subscription SKUs for the multi-product page and publishes the page state through one
 * StateFlow. fetchSkuList queries the pay SDK and merges the reply through SkuDataHolder.
 * handleSkuResult or handleSkuFailure then appends to the shared product list and emits, in order,
 * a network-error state, the selected product and the product list. emitDefaultProduct picks the
 * selection from that list and may flag the first product as default.
 */
package com.base.subscribe.module.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.ScopeLauncher
import com.tools.pay.PaySdk
import app.subscribe.ui.AppLogger
import common.NetworkErrorState
import app.subscribe.ui.ProductListState
import common.SelectedProductState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class MultProductViewModel : ViewModel() {
    /**
     * handleSkuResult appends to this shared list, and the same instance is handed to
     * ProductListState and scanned by findSelectedProduct, so later additions show through both.
     */
    val products: MutableList<ProductEntity> = ArrayList()

    /**
     * Carries every kind of page state as Any?: network error, selected product and product list;
     * productsFlow keeps only the list states.
     */
    private val actionState = MutableStateFlow<Any?>(null)
    val actionFlow = actionState.asStateFlow()

    /** The loaded product lists, as the page collects them. */
    val productsFlow = actionFlow.filterIsInstance<ProductListState>().map { it.products.filterIsInstance<ProductEntity>() }

    fun fetchProduct(source: String, isRetry: Boolean) {
        ScopeLauncher.launch(viewModelScope, MultProductLaunchBlock(source, this))
    }

    fun findSelectedProduct(): ProductEntity? {
        return products.firstOrNull { it.isDefaultSelected }
    }

    companion object {
        private const val TAG = "MultProductViewModel"

        // Picks the last default-selected product that has a subscription interval,
        // else the first default-selected one, else marks the first product as selected.
        @JvmStatic
        fun emitDefaultProduct(model: MultProductViewModel) {
            var selectedProduct: ProductEntity? = null
            val products = model.products
            if (products.isNotEmpty()) {
                val defaultProducts = products.filter { it.isDefaultSelected }
                if (defaultProducts.isNotEmpty()) {
                    // For defaults A (interval 0), B (interval 3) and C (interval 6), the loop
                    // ends on C, because each match overwrites the previous one.
                    for (product in defaultProducts) {
                        val external = product.external
                        if (external != null && external.interval > 0) {
                            selectedProduct = product
                        }
                    }
                    if (selectedProduct == null) {
                        selectedProduct = defaultProducts[0]
                    }
                } else {
                    // With no default at all, the first product becomes the selection and is
                    // flagged, so findSelectedProduct returns it later.
                    selectedProduct = products[0]
                    selectedProduct.isDefaultSelected = true
                }
            }

            if (selectedProduct != null) {
                model.actionState.value = SelectedProductState(selectedProduct)
            } else {
                model.actionState.value = SelectedProductState(null)
            }
        }
    }

    suspend fun fetchSkuList(source: String): List<ProductEntity>? {
        var mSource = source
        AppLogger.d(TAG, "mSource = $mSource")

        AppLogger.d(TAG, "多商品网络请求")

        val netList = PaySdk.querySkus(PaySdkManager.PAGE_MULTIPLE)

        AppLogger.d(TAG, "netList = $netList")

        // An empty reply is treated like a failed one: returning null makes handleSkuResult emit
        // the error state.
        if (netList.isNullOrEmpty()) {
            return null
        }

        val skuList = SkuDataHolder.mergeSkuList(
            PaySdkManager.PAGE_MULTIPLE, netList
        )

        return skuList
    }

    suspend fun handleSkuResult(skuList: List<ProductEntity>?) {
        if (skuList == null) {
            // Even on failure a selection state is emitted first, taken from the products already
            // held, and it is null when none are held.
            emitDefaultProduct(this)
            actionState.value = NetworkErrorState(true)
            return
        }

        products.addAll(skuList)

        // StateFlow keeps only its latest value, so these short pauses give collectors a chance to
        // see each state before the next one replaces it.
        delay(10)

        AppLogger.d(TAG, "onResult() skuList = ${skuList.size}")
        // 发送加载状态
        actionState.value = NetworkErrorState(false)
        emitDefaultProduct(this)

        delay(10)

        // 发送商品列表
        actionState.value = ProductListState(products)
    }

    suspend fun handleSkuFailure() {
        emitDefaultProduct(this)
        actionState.value = NetworkErrorState(true)
    }
}
