/*
 * Bundles an id, a keyword and a type code for one reply request.
 */
package com.lanvovio.chat.inspirational.model

import androidx.annotation.Keep

@Keep
data class RequestReplyParam(val id: Int, val keyword: String, val type: Int)
