/*
 * Settings for the rewarded-video ad. If isOpen is not given, it takes AppContextHolder.enabled as
 * it is when the instance is built. @Keep keeps the class from being removed by shrinking.
 */
package com.valrarex.input.ad.model

import androidx.annotation.Keep
import app.core2.AppContextHolder

/**
 * 激励广告配置
 */
@Keep
data class IncentiveAd(
    /**
     * 激励的时间
     */
    val rewardTime:Int = 120,
    /**
     * 是否开启激励广告
     */
    val isOpen:Boolean = AppContextHolder.enabled,

    /**
     * 最多可获得没天 激励时间的次数;
     */
    val adNumber:Int = 3,
    /**
     * 按钮的提示
     */
    val btnText:String = "看视频领2小时"
) {
    override fun toString(): String {
        return "IncentiveAd: {  \n rewardTime $rewardTime\n isOpen $isOpen\n adNumber $adNumber\n btnText $btnText\n }"
    }
}
