/*
 * Gson model with total and today coin counts as longs.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

data class Coin(@SerializedName("totalCoin") var totalCoin: Long, @SerializedName("todayCoin") var todayCoin: Long)
