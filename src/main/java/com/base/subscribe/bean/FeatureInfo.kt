package com.base.subscribe.bean

import androidx.annotation.DrawableRes

/** One membership benefit: icon and message. */
class FeatureInfo {
    @JvmField
    @DrawableRes
    var icon: Int = 0

    @JvmField
    var msg: String = ""
}
