/*
 * Lottie font delegate that returns the default bold typeface for every requested family.
 */
package com.base.subscribe.module.product

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

class BoldFontProvider: FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
