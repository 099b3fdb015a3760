package app.subscribe.ui

import com.base.subscribe.manager.ProductDownTimeManager

/** Starts the countdown of the product with this sku tag now (the first start is kept). */
object SaveStartTimeAction : (String) -> Unit {
    override fun invoke(skuTag: String) {
        ProductDownTimeManager.saveStartTime(skuTag, System.currentTimeMillis())
    }
}
