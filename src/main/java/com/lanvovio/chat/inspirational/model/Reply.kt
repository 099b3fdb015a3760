/*
 * Wraps a single reply string as an immutable, kept data value.
 */
package com.lanvovio.chat.inspirational.model

import androidx.annotation.Keep

@Keep
data class Reply(val reply: String)
