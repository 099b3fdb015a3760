/*
 * Tree node for categories; children holds nested nodes or null.
 */
package com.lanvovio.chat.fenbetra.model

import androidx.annotation.Keep

@Keep
data class PhrasesCategory(
    val id: Int,
    val name: String,
    val superId: Int,
    val children: List<PhrasesCategory>?
)
