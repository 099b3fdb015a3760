/*
 * Turns a payment Sku into display strings, handing each to a callback instead of returning it,
 * and answers two yes/no questions about a sku. Every price goes through AmountUtil.changeF2Y. A
 * null sku or callback means nothing is invoked; otherwise the callback runs synchronously, once.
 */
package com.base.subscribe

import com.base.subscribe.utils.AmountUtil

import com.tools.pay.entity.Sku

object PaySdkManager {

    /**
     * JvmStatic exposes these page ids to Java as static accessors; as vars they can be reassigned
     * at runtime.
     */
    @JvmStatic
    var PAGE_MULTIPLE = "page1"
    @JvmStatic
    var PAGE_EXIT_DIALOG = "page2"
    @JvmStatic
    var PAGE_UN_PAY_DIALOG = "page3"
    @JvmStatic
    var PAGE_SINGLE = "page4"
    @JvmStatic
    var PAGE_DISCOUNT = "page5"

    fun getOriginalPrice(sku: Sku?, callback: ((String) -> Unit)?) {
        sku ?: return
        // A price of zero or less yields no string, so price 0 leaves the callback uncalled;
        // otherwise the text gets a ¥ prefix.
        if (sku.price <= 0 || callback == null) return
        callback.invoke(
            "¥${AmountUtil.changeF2Y(sku.price.toString())}"
        )
    }

    /**
     * Unlike getOriginalPrice, no price check and no ¥ prefix.
     */
    fun getShowPrice(sku: Sku?, callback: ((String) -> Unit)?) {
        sku ?: return
        callback ?: return
        callback.invoke(
            AmountUtil.changeF2Y(sku.showPrice.toString())
        )
    }

    fun getAutoSubPrice(sku: Sku?, callback: ((String) -> Unit)?) {
        sku ?: return
        callback ?: return
        callback.invoke(
            AmountUtil.changeF2Y(sku.subscribePrice.toString())
        )
    }

    /**
     * Both tag methods just forward the original-price string.
     */
    fun getSkuTag(sku: Sku?, callback: ((String) -> Unit)?) {
        getOriginalPrice(sku) {
            callback?.invoke(it)
        }
    }

    fun getTimerTag(sku: Sku?, pageType: String, callback: ((String) -> Unit)?) {
        getOriginalPrice(sku, { price ->
            callback?.invoke(price)
        })
    }

    fun isNeedOriginalPricePlaceholder(sku: Sku?): Boolean {
        sku ?: return false
        // True exactly when getOriginalPrice would produce a string for this sku.
        return sku.price > 0
    }

    fun isForeverVipSku(sku: Sku?): Boolean {
        sku ?: return false
        // Compares customBusinessType with 4; a null sku counts as not forever.
        return sku.customBusinessType == 4
    }
}
