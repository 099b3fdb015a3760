package com.base.subscribe.module.product

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate as FontProvider

class BoldFontProvider: FontProvider() {
    /**
     * Ignores fontFamily and always returns the default bold typeface.
     */
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
