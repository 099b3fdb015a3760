/*
 * Pairs a chat id with its ordered list of dialogue lines.
 */
package com.lanvovio.chat.quaronix.model

import androidx.annotation.Keep

@Keep
data class Dialogue(
    val chatId: Int,
    val chatDetail: List<DialogueItem>
)
