/*
 * Gson model carrying an order's numeric payment status from JSON.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

//1已支付
class PayOrderStatus{
    companion object{
        const val PAY_ORDER_SUCCESS=1
        const val PAY_ORDER_FAIL=2
    }
    @SerializedName("status")
    var status=0
    /**
     * Only 1 means paid; 0 (default) and 2 return false.
     */
    fun isPaySuccess():Boolean{
        return status== PAY_ORDER_SUCCESS
    }
}
