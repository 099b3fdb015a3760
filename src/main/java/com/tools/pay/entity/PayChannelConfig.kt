/*
 * Holds per-channel payment switches that Gson fills from the keys weChatPay, weChatWithdrawal,
 * aliPay and aliWithdrawal, and exposes each one as a Boolean. A switch is on only when its raw
 * integer equals 1, so 0, 2 or -1 all read as disabled.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName as FieldKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PayChannelConfig(
    @field:FieldKey("weChatPay")
    var _weChatPay: Int,
    @field:FieldKey("weChatWithdrawal")
    var _weChatWithdrawal: Int,
    @field:FieldKey("aliPay")
    var _aliPay: Int,
    @field:FieldKey("aliWithdrawal")
    var _aliWithdrawal: Int,
) : Parcelable {

    /**
     * 是否允许支付宝
     */
    val isAliPayEnable: Boolean
        get() = _aliPay == 1

    /**
     * 是否允许支付宝提现
     */
    val isAliWithdrawalEnable: Boolean
        get() = _aliWithdrawal == 1

    /**
     * 是否允许微信
     */
    val isWeChatPayEnable: Boolean
        get() = _weChatPay == 1

    /**
     * 是否允许微信提现
     */
    val isWeChatWithdrawalEnable: Boolean
        get() = _weChatWithdrawal == 1

    companion object {
        /**
         * Fallback with only Alipay payment switched on; WeChat payment and both withdrawal
         * switches are off.
         */
        val defaultConfig = PayChannelConfig(
            _weChatPay = 0,
            _weChatWithdrawal = 0,
            _aliPay = 1,
            _aliWithdrawal = 0
        )
    }
}
