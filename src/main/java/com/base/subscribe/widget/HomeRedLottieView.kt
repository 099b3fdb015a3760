/*
 * Lottie view that installs a font delegate each time a composition is set, answering every font
 * family with Typeface.DEFAULT_BOLD so that text layers render in the default bold face. The three
 * constructors only forward to LottieAnimationView.
 */
package com.base.subscribe.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class HomeRedLottieView : LottieAnimationView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        // Set after super.setComposition and replaced on each call; the requested fontFamily, null
        // included, is ignored.
        setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return Typeface.DEFAULT_BOLD
            }
        })
    }
}
