package com.tools.pay

import com.google.gson.annotations.SerializedName
import com.tools.pay.net.CommonResponse

/**
 * A server answer with a payload: message (code, info) plus result.
 */
class ResultResponse<T> : CommonResponse() {
    @SerializedName("result")
    var result: T? = null
}
