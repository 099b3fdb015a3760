/*
 * Holds the settings for four ad types. Any type missing from a constructor call gets that type's
 * own default instance, and toString prints them one per line.
 */
package com.valrarex.input.ad.model

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val interstitialAd: InterstitialAd =InterstitialAd(),
    val screenAd: ScreenAd =ScreenAd(),
    val incentiveAd: IncentiveAd =IncentiveAd(),
    val nativeAd: NativeAd =NativeAd(),
) {
    override fun toString(): String {
        return  "$interstitialAd\n"+
                "$screenAd\n"+
                "$incentiveAd\n"+
                "$nativeAd"
    }
}
