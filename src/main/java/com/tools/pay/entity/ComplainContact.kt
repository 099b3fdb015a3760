/*
 * Gson model holding one optional contact string for complaint handling.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class ComplainContact{
    @SerializedName("contact")
    var contact:String?=null
}
