package com.base.subscribe.bean

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the membership pages keep it: the pay backend's user fields.
 * isVip/isForeverVip are 1 or 0 on the wire; vipExpireTime is epoch ms, -1 for a lifetime VIP.
 */
data class UserInfo(
    @SerializedName("id") var id: String = "",
    @SerializedName("bizId") var bizId: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("nickName") var nickName: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("isVip") var vip: Int = 0,
    @SerializedName("isForeverVip") var foreverVip: Int = 0,
    @SerializedName("vipExpireTime") var vipExpireTimeTimestamp: Long = 0,
    @SerializedName("paymentThirdPlatformUserId") var paymentThirdPlatformUserId: String? = null
) {
    val isVip: Boolean get() = vip == 1

    val isForeverVip: Boolean get() = foreverVip == 1
}
