/*
 * Generic Gson page wrapper: current page, page size and typed data payload.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class PushPage<T> {
    @SerializedName("curPage")
    var curPage = 0

    @SerializedName("pageSize")
    var pageSize = 0

    @SerializedName("data")
    var data: T? = null
}
