/*
 * Carries a remaining count and a total count as one value.
 */
package com.lanvovio.chat.inspirational.model

import androidx.annotation.Keep

@Keep
data class Quote(
    val remainNum: Int,
    val totalNum: Int,
)
