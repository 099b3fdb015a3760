/*
 * Gson model holding the authInfo string used for Alipay authorization.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

data class AlipayAuthInfo(@SerializedName("authInfo") var authInfo: String? = null)
