/*
 * Models a user as Gson reads it from JSON, keeping the membership flags private as integers and
 * exposing them through boolean checks and a formatted expiry date.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat

data class User(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("bizId")
    var bizId: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("nickName")
    var nickName: String = "",

    @SerializedName("avatar")
    var avatar: String = "",
    //是否是Vip 1-是 0 -否
    @SerializedName("isVip")
    private var vip: Int = 0,

    @SerializedName("isOld")
    private var isOld: Int = 0,

    // 是否是永久会员
    @SerializedName("isForeverVip")
    private var foreverVip: Int = 0,

    @SerializedName("vipExpireTime")
    var vipExpireTimeTimestamp: Long = 0,

    @SerializedName("openId")
    var openId: String? = null,
    @SerializedName("paymentThirdPlatformUserId")
    var paymentThirdPlatformUserId: String? = null

) {

    /**
     * Formats the millisecond timestamp as year/month/day, so a zero timestamp yields the epoch
     * date in the default time zone.
     */
    val expireTime: String
        get() = format.format(vipExpireTimeTimestamp)

    fun isForeverVip(): Boolean {
        // Only the value 1 counts as forever; any other number reads as false.
        return foreverVip == 1
    }

    fun isVip(): Boolean {
        return vip == 1
    }

    companion object {
        private val format = SimpleDateFormat("yyyy/MM/dd")
    }
}
