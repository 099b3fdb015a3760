/*
 * Generic Gson response envelope: ret code, server time and typed result.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class PushResponse<T> {
    @SerializedName("ret")
    var ret = 0

    @SerializedName("serverTime")
    var serverTime: Long = 0
    @SerializedName("result")
    var result: T? = null
}
