/*
 * Works like HomeRedLottieView: the constructors forward unchanged, and each setComposition call
 * first hands the composition to the parent, then installs a fresh font delegate.
 */
package com.base.subscribe.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

/**
 * 这里设置了字体为DEFAULT_BOLD
 */
class SubLottieView : LottieAnimationView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(
                fontFamily: String?
            ): Typeface {//实现字体代理，用于自定义字体的加载

                // The fontFamily argument, null included, is ignored, so every font named in the
                // animation maps to this one bold system typeface.
                return Typeface.DEFAULT_BOLD
            }
        })
    }
}
