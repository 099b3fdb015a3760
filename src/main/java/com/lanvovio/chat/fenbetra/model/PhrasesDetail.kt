/*
 * Immutable id-and-content pair, marked @Keep so shrinkers leave it intact.
 */
package com.lanvovio.chat.fenbetra.model

import androidx.annotation.Keep

@Keep
data class PhrasesDetail(
    val id: Int,
    val content: String
)
