/*
 * Open base for Gson-parsed responses; message stays null when the JSON omits it.
 */
package com.tools.pay.net

import com.google.gson.annotations.SerializedName

open class CommonResponse {
    @SerializedName("message")
    var message: Message? = null
}
