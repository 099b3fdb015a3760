package com.base.subscribe.bean

import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

/**
 * One product as the pages list it: the skus that share a tag, one per pay channel, with the
 * external config of the first one.
 */
class ProductEntity {
    lateinit var sku: Sku
    var external: SkuExternal? = null
    private val paySkus = LinkedHashMap<Int, Sku>()
    private var defaultSelectedFlag: Boolean? = null

    /** Until set, follows the sku's own defaultSelected. */
    var isDefaultSelected: Boolean
        get() = defaultSelectedFlag ?: (::sku.isInitialized && sku.defaultSelected)
        set(value) { defaultSelectedFlag = value }

    fun putPaySku(payChannel: Int, sku: Sku) {
        paySkus[payChannel] = sku
    }

    fun getPaySku(payChannel: Int): Sku? = paySkus[payChannel]

    /** Pay channels this product can be bought through. */
    val supportPayChannel: List<Int> get() = paySkus.keys.toList()

    val isDefaultSelectedWxPay: Boolean get() = paySkus[PaySdk.PAY_CHANNEL_WX]?.defaultSelected == true

    val isDefaultSelectedZhiFuBaoPay: Boolean get() = paySkus[PaySdk.PAY_CHANNEL_ALI]?.defaultSelected == true

    /** Auto-renewing subscription (sku type 2). */
    val isSubProduct: Boolean get() = sku.skuType == PaySdk.SKU_TYPE_SUBSCRIBE

    /** The renewal period named by the business type (0 year, 1 quarter, 2 month, 3 day, 5 week). */
    val renewalPeriod: String
        get() = when (sku.customBusinessType) {
            0 -> "年"
            1 -> "季"
            2 -> "月"
            3 -> "天"
            5 -> "周"
            else -> if (sku.days > 0) "${sku.days}天" else ""
        }

    /** A copy whose sku is the one actually paid through [payChannel]. */
    fun createRealPayProductEntity(payChannel: Int): ProductEntity {
        val entity = ProductEntity()
        entity.sku = getPaySku(payChannel) ?: sku
        entity.external = external
        entity.paySkus.putAll(paySkus)
        entity.defaultSelectedFlag = defaultSelectedFlag
        return entity
    }

    override fun toString(): String = "ProductEntity(sku=${if (::sku.isInitialized) sku.name else null}, channels=${paySkus.keys})"
}
