/*
 * Bundles the settings handed to the subscribe module: base token, version, page parameters and
 * optional push config, with defaults for debug, theme, flavor and forced login.
 */
package com.base.subscribe

import androidx.annotation.Keep
import androidx.annotation.StyleRes

import com.base.subscribe.bean.ProductPageParam
import com.tools.pay.PushConfig

@Keep
data class SubConfig(
    val baseTk: String,
    val versionCode: Int,
    val isDebug: Boolean = false,
    val pageParam: ProductPageParam,
    @StyleRes val themeRes: Int = R.style.Subscribe,
    val flavor: String = "common",
    val isForceLoginPay: Boolean = true,
    val pushConfig: PushConfig? = null,
) {
    /**
     * Prints one field per line, baseTk included as is.
     */
    override fun toString(): String {
        return "SubConfig(baseTk='$baseTk',\n versionCode=$versionCode,\n isDebug=$isDebug,\n pageParam=$pageParam,\n themeRes=$themeRes,\n flavor='$flavor',\n isForceLoginPay=$isForceLoginPay,\n pushConfig=$pushConfig )"
    }
}
