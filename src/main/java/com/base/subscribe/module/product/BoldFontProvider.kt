package com.base.subscribe.module.product

import android.graphics.Typeface
import animation.FontProvider

class BoldFontProvider: FontProvider() {
    /**
     * Ignores fontFamily and always returns the default bold typeface.
     */
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
