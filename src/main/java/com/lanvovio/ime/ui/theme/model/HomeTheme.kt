/*
 * Immutable theme entry; themeIsEnabled compares its name with ThemeManager's current theme name
 * on every read, so it is never cached.
 */
package com.lanvovio.ime.ui.theme.model

import androidx.annotation.Keep
import theme.installer.ThemeManager

/**
 * 主题数据实体
 */
@Keep
class HomeTheme(
    val id: Int = -1,
    val code: String = "",
    val name: String = "",
    val thumb: String = "",
    val url: String = "",
    val attachment: String = "",
) {
    val themeIsEnabled: Boolean
        get() = name == ThemeManager.getCurrentThemeName()
}
