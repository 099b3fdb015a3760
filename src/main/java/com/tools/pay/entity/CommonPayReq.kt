package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * An order created by the pay backend, with what the chosen channel needs to pay it: WeChat's
 * PayReq fields, or Alipay's order string (or sign string when onlySign is 1).
 */
data class CommonPayReq(
    @SerializedName("payOrderId") var payOrderId: String = "",
    @SerializedName("appId") var appId: String = "",
    @SerializedName("partnerId") var partnerId: String = "",
    @SerializedName("prepayId") var prepayId: String = "",
    @SerializedName("packageValue") var packageValue: String = "",
    @SerializedName("nonceStr") var nonceStr: String = "",
    @SerializedName("timeStamp") var timeStamp: String = "",
    @SerializedName("sign") var sign: String = "",
    @SerializedName("aliPayParams") private var aliPayParams: String? = null,
    @SerializedName("onlySign") private var onlySign: Int = 0
) {
    fun isOnlySign(): Boolean = onlySign == 1

    fun getAliPayParams(): String = aliPayParams.orEmpty()
}
