/*
 * Settings for the splash-screen ad. It waits 5 by default and shows on first launch by default.
 * If isOpen is not given, it takes AppContextHolder.enabled when built.
 */
package com.valrarex.input.ad.model

import androidx.annotation.Keep
import app.core2.AppContextHolder

@Keep
data class ScreenAd(
    /**
     * 开屏广告等待的时间;
     */
    val waitTime:Int = 5,
    /**
     * 是否开启开屏广告
     */
    val isOpen:Boolean = AppContextHolder.enabled,
    /**
     * 第一次启动是否弹出开屏广告
     */
    val isFirstBootOpen:Boolean = true
) {
    override fun toString(): String {
        return  "ScreenAd: {  \n waitTime $waitTime"+
                "\n isOpen $isOpen"+
                "\n isFirstBootOpen $isFirstBootOpen"+
                "\n }"
    }
}
