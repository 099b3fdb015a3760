/*
 * Holds a result string and a duration, which default to empty and -1.
 */
package com.valrarex.input.speech.nui.model

import androidx.annotation.Keep

@Keep
data class Payload(
    var result: String = "",
    var duration: Long = -1,
)
