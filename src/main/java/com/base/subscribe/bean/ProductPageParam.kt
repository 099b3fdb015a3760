/*
 * Immutable value holder for three string fields, each defaulting to empty.
 */
package com.base.subscribe.bean

data class ProductPageParam(
    val multiPage: String = "",
    val exitDialog: String = "",
    val disCount: String = ""

)
