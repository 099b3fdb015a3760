/*
 * Follows the countdown of one product in the two-view layout. Each tick or delay update writes
 * the formatted remaining time into tvCountdown. When the countdown starts, a Downloader built
 * with 0 is posted to the main handler. The companion removes a product from the adapter and hands
 * over a TwoViewCountdownFinishAction, which realigns the selection.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import app.deviceid.ScheduleBase
import threading.MainThread
import app.subscribe.ui.TimeFormatter

internal class TwoViewCountdownListener(
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val skuTag: String,
    private val holder: ProductAdapter.ProductTwoViewHolder
) : ScheduleBase() {
    override fun scheduleAt(remainingMinutes: Long) {
        holder.viewBinding.tvCountdown.text = TimeFormatter.format(remainingMinutes)
    }

    override fun setDelay(remainingMinutes: Long) {
        holder.viewBinding.tvCountdown.text = TimeFormatter.format(remainingMinutes)
    }

    override fun start() {
        val scheduleDownloader = Downloader(0, adapter, entity, skuTag, holder)
        MainThread.mainHandler.post(scheduleDownloader)
    }

    companion object {
        fun removeProductWithCallback(
            adapter: ProductAdapter, product: ProductEntity, skuTag: String,
            holder: ProductAdapter.ProductTwoViewHolder
        ) {
            adapter.removeData(product, TwoViewCountdownFinishAction(adapter, product, skuTag, holder))
        }
    }
}
