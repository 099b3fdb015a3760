/*
 * Gson package configuration: two feature flags defaulting to false, plus optional complaint
 * contact.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

data class PkgConfig(
    @SerializedName("agreeButton") var agreeButton: Boolean = false,
    @SerializedName("payTab") var payTab: Boolean = false,
    @SerializedName("complainContact") var complainContact: ComplainContact? = null
)
