package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * A product of the pay backend. Prices are in fen (1/100 yuan). skuType: 1 one-off, 2 subscription,
 * 3 consumable; payChannel: 0 WeChat, 1 Alipay, 5 Huawei.
 */
data class Sku(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("skuType") var skuType: Int = 0,
    @SerializedName("payChannel") var payChannel: Int = 0,
    @SerializedName("thirdSkuId") var thirdSkuId: String? = null,
    @SerializedName("price") var price: Long = 0,
    @SerializedName("showPrice") var showPrice: Long = 0,
    @SerializedName("subscribePrice") var subscribePrice: Long = 0,
    @SerializedName("days") var days: Int = 0,
    @SerializedName("customBusinessType") var customBusinessType: Int = 0,
    @SerializedName("defaultSelected") var defaultSelected: Boolean = false,
    @SerializedName("external") var external: String? = null,
    /** The product's description line shown with its price. */
    @SerializedName("detail") var detail: String = ""
)
