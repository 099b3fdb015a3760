package com.base.subscribe

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.adapter.ProductAdapter

/**
 * What the host of a product page hears: page shown, product clicked or selected, pay clicked,
 * login, and the payment's outcome. [onLogin] returns true when the host runs the login itself.
 */
interface SubCallback {
    fun onPageShow(source: String?) {}

    fun clickProductItem(source: String, product: ProductEntity?, position: Int, viewholder: ProductAdapter.BaseProductViewHolder) {}

    fun onSelectedProductItem(source: String?, product: ProductEntity?, position: Int, viewholder: ProductAdapter.BaseProductViewHolder?) {}

    fun clickPay(source: String, product: ProductEntity?) {}

    fun onLogin(fromSubDialog: Boolean): Boolean = false

    fun loginSuccess(userInfo: UserInfo?) {}

    fun paySuccess(source: String, product: ProductEntity?)

    fun payFailed(source: String, product: ProductEntity?, code: Int, msg: String) {}
}
