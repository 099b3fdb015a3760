/*
 * One dialogue line: its text and a sex code that picks its layout.
 */
package com.lanvovio.chat.quaronix.model

import androidx.annotation.Keep

@Keep
data class DialogueItem(
    val content: String,
    val sex: Int
)
