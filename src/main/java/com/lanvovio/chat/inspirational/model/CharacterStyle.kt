/*
 * Holds a character style's id, display name and recommendation flag.
 */
package com.lanvovio.chat.inspirational.model

import androidx.annotation.Keep

@Keep
data class CharacterStyle (
    val id: Int,
    val name: String,
    val recommend: Boolean,
)
