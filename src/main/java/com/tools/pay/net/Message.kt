/*
 * Status envelope that Gson fills from the message object; fields left absent in the JSON keep
 * their defaults of 0 or null.
 */
package com.tools.pay.net

import com.google.gson.annotations.SerializedName

class Message {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("messageInfo")
    var messageInfo: String? = null

    @SerializedName("serverTime")
    var serverTime: Long = 0

    /**
     * Only code 200 counts as success, so a missing code, which stays 0, reads as failure.
     */
    val isSuccess get() = code == 200

    override fun toString(): String {
        return "Message(code=$code, messageInfo=$messageInfo, serverTime=$serverTime)"
    }
}
