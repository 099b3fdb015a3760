/*
 * Gson model of one recharge option: price, currency amounts, pay channel and optional extension.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor.
 */
data class RechargeSku(
    @SerializedName("id") var id: String="",
    @SerializedName("name") var name: String="",
    @SerializedName("remark") var remark: String="",
    @SerializedName("price") var price: Long=0,
    @SerializedName("virtualCurrency") var virtualCurrency: Long=0,
    @SerializedName("freeVirtualCurrency") var freeVirtualCurrency: Long=0,
    @SerializedName("payChannel") var payChannel: Int=0,
    @SerializedName("extension") var extension: String? = null
)
