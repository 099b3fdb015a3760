/*
 * Immutable course record whose fields default to -1 or empty strings, so it can be built with no
 * arguments.
 */
package com.valrarex.input.course.model

import androidx.annotation.Keep

@Keep
data class HomeCourse(
    val id: Int = -1,
    val code: String = "",
    val name: String = "",
    val thumb: String = "",
    val url: String = ""
)
