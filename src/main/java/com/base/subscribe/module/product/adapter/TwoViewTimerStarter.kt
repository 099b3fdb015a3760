/*
 * Starts or restarts the countdown for one sku tag in the two-view layout. The adapter's mTimerMap
 * keeps at most one controller per tag, and that controller's updates go to a
 * TwoViewCountdownListener.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import app.subscribe.ui.CountDownController

internal class TwoViewTimerStarter(
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val holder: ProductAdapter.ProductTwoViewHolder
) : (String) -> Unit {
    override fun invoke(skuTag: String) {
        (adapter.mTimerMap[skuTag] as? CountDownController)?.apply {
            // Cancel the old timer before the map entry is replaced, or it would keep updating the
            // same view with no reference left to stop it.
            timer?.cancel()
            timer = null
        }
        val downTimeMs = ProductDownTimeManager.getAllRemainderTime(
            skuTag,
            entity.external?.interval ?: 0
        )
        val countDownController = CountDownController(downTimeMs, 10L)
        adapter.mTimerMap[skuTag] = countDownController
        countDownController.start(
            TwoViewCountdownListener(adapter, entity, skuTag, holder)
        )
    }
}
