package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * The user's auto-renew subscription: next charge time (epoch ms) and amount (fen), its channel,
 * and renewalStatus (1 = renewing).
 */
data class SubscribeInfo(
    @SerializedName("payChannel") var payChannel: Int? = null,
    @SerializedName("nextTime") var nextTime: Long? = null,
    @SerializedName("amount") var amount: Long? = null,
    @SerializedName("renewalStatus") var renewalStatus: Int? = null
)
