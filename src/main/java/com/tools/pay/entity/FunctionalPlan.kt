package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * A functional plan found by its code (see FunctionalPlanGroup's plan type to code map).
 */
class FunctionalPlan {
    @SerializedName("planType")
    var planType: String? = null

    @SerializedName("code")
    var code: String? = null
}
