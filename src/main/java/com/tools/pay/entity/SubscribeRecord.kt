/*
 * A subscription record that Gson fills from JSON, with each field bound to the key named in its
 * SerializedName annotation.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so keys missing from the payload leave empty strings or zero
 * rather than null.
 */
data class SubscribeRecord(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("vipStartTimeStr")
    var vipStartTimeStr: String = "",
    @SerializedName("vipEndTimeStr")
    var vipEndTimeStr: String = "",
    @SerializedName("appName")
    var appName: String = "",
    @SerializedName("channelStr")
    var channelStr: String = "",
    @SerializedName("channel")
    var channel: Int = 0,
    @SerializedName("payTimeStr")
    var payTimeStr: String = "",
    @SerializedName("transactionId")
    var transactionId: String = "",
    @SerializedName("payOrderId")
    var payOrderId: String = "",
    @SerializedName("vipExpireStatus")
    var vipExpireStatus: Int = 0,
    @SerializedName("refundOrderStatus")
    var refundOrderStatus: Int = 0
)
