/*
 * Settings for the interstitial ad. It defaults to 10 per day and an interval of 1. If isOpen is
 * not given, it takes AppContextHolder.enabled.
 */
package com.valrarex.input.ad.model

import androidx.annotation.Keep
import app.core2.AppContextHolder

@Keep
data class InterstitialAd(
    /**
     * 每天展示插屏广告的数量
     */
    val numberPerDay:Int = 10,
    /**
     * 是否开启插屏广告
     */
    val isOpen:Boolean = AppContextHolder.enabled,
    val adInterval:Int = 1
) {
    override fun toString(): String {
        return "interstitialAd: {  \n numberPerDay $numberPerDay\n adInterval $adInterval\n isOpen $isOpen\n }"
    }
}
