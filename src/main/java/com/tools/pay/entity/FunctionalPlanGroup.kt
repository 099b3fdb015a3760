/*
 * Gson model mapping plan type strings to code strings; map may be null.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

class FunctionalPlanGroup{
    @SerializedName("planTypeToCodeMap")
    var planTypeToCodeMap:Map<String,String>?=null
}
