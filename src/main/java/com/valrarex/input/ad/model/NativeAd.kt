/*
 * Native ad switch. If isOpen is not given, it takes AppContextHolder.enabled.
 */
package com.valrarex.input.ad.model

import androidx.annotation.Keep
import app.core2.AppContextHolder

@Keep
data class NativeAd(
    val isOpen:Boolean = AppContextHolder.enabled
) {
    override fun toString(): String {
        return "NativeAd: {  \n isOpen $isOpen\n }"
    }
}
