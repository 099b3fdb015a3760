package com.base.subscribe.bean

import androidx.annotation.DrawableRes

/** One page of the benefits banner: image, title and description. */
class BannerInfo {
    @DrawableRes
    var imgRes: Int = 0
    var title: String = ""
    var describe: String = ""
}
