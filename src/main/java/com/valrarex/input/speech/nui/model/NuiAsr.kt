/*
 * Pairs a nullable Header with a non-null Payload.
 */
package com.valrarex.input.speech.nui.model

import androidx.annotation.Keep

@Keep
data class NuiAsr(
    var header: Header?,
    var payload: Payload,
)
