/*
 * Runnable applying one of four dot operations to a banner indicator, selected by the fixed action
 * code.
 */
package app.subscribe.ui

import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator

/**
 * 按动作类型执行指示器的不同处理
 */
class BannerIndicatorRunnable(
    val indicator: BaseBannerIndicator,
    val action: Int
) : Runnable {
    override fun run() {
        // Codes outside 0 to 2 reset the dots.
        when (action) {
            0 -> indicator.refreshDots()
            1 -> BaseBannerIndicator.updateDots(indicator)
            2 -> BaseBannerIndicator.updateSelection(indicator)
            else -> BaseBannerIndicator.resetDots(indicator)
        }
    }
}
