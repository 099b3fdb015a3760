/*
 * Resizes and recolors a pager indicator's dots while the pager scrolls, then reports the dots the
 * scroll has moved past. updateDots reaches the indicator through a cast to BannerDotPageListener,
 * so every subclass must also be one. It sets the current dot's width, widens the next dot and
 * blends both dots' colors by the scroll offset. It then compares the result with the positions
 * saved by the previous call to decide which indices go to the subclass's onDotPassed.
 */
package app.subscribe.ui

import android.widget.ImageView
import app.text.StringUtils

abstract class BannerIndicatorUpdater {

    /**
     * Position seen by the previous updateDots call. While it is -1 the passed-dot reporting step
     * is skipped, and each call that gets past the negative-position check overwrites it.
     */
    var mLastSelectedPosition = 0

    /**
     * Wrapped next position from the previous call. A drop in this value is how a backward move,
     * or a wrap from the last dot to the first, is detected.
     */
    var mLastNextPosition = 0

    fun updateDots(position: Int, positionOffset: Float) {
        // Throws ClassCastException unless the concrete subclass also implements
        // BannerDotPageListener.
        val indicator = (this as BannerDotPageListener).mIndicator
        var mPositionOffset = positionOffset
        // 最后一张时略微减小偏移量
        if (position == indicator.dots.size - 1) {
            mPositionOffset -= 0.0001f
        }
        // Wraps past the end: with 5 dots, position 4 gives next 0. An empty dot list gives 0
        // instead of dividing by zero.
        val mNextPosition = if (indicator.dots.size == 0) 0 else (position + 1) % indicator.dots.size
        // A negative position returns before any dot is touched and before the saved positions
        // change.
        if (position < 0) {
            return
        }
        val scale = indicator.scaleFactor
        val mDotsSize = indicator.dotsSize.toFloat()
        // 处理前一位置的圆点
        val currentDot: ImageView = indicator.dots[position]
        // 根据偏移量计算当前圆点缩放比例
        val currentWidth =
            StringUtils.lerp(1f, mPositionOffset, (scale - 1f) * mDotsSize, mDotsSize)
        // 设置宽度
        currentDot.layoutParams.width = currentWidth.toInt()
        // 立即布局
        currentDot.requestLayout()
        // process next
        if (indicator.isInBounds(indicator.dots, mNextPosition)) {
            val nextDot: ImageView = indicator.dots[mNextPosition]
            // 根据偏移量计算下一个圆点缩放比例
            val nextWidth = (scale - 1f) * mDotsSize * mPositionOffset + mDotsSize
            nextDot.layoutParams.width = nextWidth.toInt()
            nextDot.requestLayout()
            // 处理颜色
            val currentBg = currentDot.background as BannerGradientDrawable
            val nextBg = nextDot.background as BannerGradientDrawable
            // Blending is skipped when both colors are equal, because every interpolation would
            // give the same color.
            if (indicator.selectedDotColor != indicator.dotsColor) {
                // 当前位置变换颜色
                val aCurrentColor =
                    indicator.colorEvaluator.evaluate(
                        mPositionOffset,
                        indicator.selectedDotColor,
                        indicator.dotsColor
                    ) as Int
                val bCurrentColor =
                    indicator.colorEvaluator.evaluate(
                        mPositionOffset,
                        indicator.dotsColor,
                        indicator.selectedDotColor
                    ) as Int
                nextBg.setColor(bCurrentColor)
                if (indicator.looping) {
                    // When looping, a dot at or before the pager's current page keeps the full
                    // selected color instead of the blend. pager must be non-null here or !!
                    // throws.
                    if (position <= indicator.pager!!.currentPage()) {
                        currentBg.setColor(indicator.selectedDotColor)
                    } else {
                        currentBg.setColor(aCurrentColor)
                    }
                } else {
                    currentBg.setColor(aCurrentColor)
                }
            }
        }
        indicator.invalidate()
        // 处理经过的圆点和未经过的圆点
        // 处理圆点的颜色
        if (mLastSelectedPosition != -1) {
            // Every index from the last position up to, but not including, the new one is
            // reported. For example, moving from 1 to 3 reports 1 and 2.
            if (position > mLastSelectedPosition) {
                // 右滑
                for (i in mLastSelectedPosition until position) {
                    onDotPassed(i)
                }
            }
            if (mNextPosition < mLastNextPosition) {
                // 左滑, 最后一张到第一张的情况处理
                if (mNextPosition == 0) {
                    for (i in 0 until mLastNextPosition) {
                        onDotPassed(i)
                    }
                } else {
                    onDotPassed(mLastNextPosition)
                    // Reports the indices from mNextPosition + 1 through mLastNextPosition
                    // inclusive.
                    for (i in mNextPosition + 1..mLastNextPosition) {
                        onDotPassed(i)
                    }
                }
            }
        }
        // save
        mLastSelectedPosition = position
        mLastNextPosition = mNextPosition
    }

    /**
     * Subclass hook that receives the indices updateDots finds passed.
     */
    abstract fun onDotPassed(index: Int)
}
