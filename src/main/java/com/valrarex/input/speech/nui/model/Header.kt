/*
 * Every field has a default, an empty string or -1, so it can be constructed without arguments.
 */
package com.valrarex.input.speech.nui.model

import androidx.annotation.Keep

@Keep
data class Header(
    var namespace: String = "",
    var name: String = "",
    var status: Long = -1,
    var message_id: String = "",
    var task_id: String = "",
    var status_text: String = "",
)
