/*
 * Fills a LambdaHolder for one fragment: the suspend block comes from initDataBlock, and two
 * SingleProductDataCallback values are built, one with 0 and one with only the fragment.
 */
package com.base.subscribe.module.product

import app.subscribe.ui.LambdaHolder
import app.subscribe.ui.SingleProductDataCallback

/**
 * initData 时 rxLaunch 的配置块
 */
class SingleProductLaunchBlock(val fragment: SingleProductFragment) :
    Function1<LambdaHolder, Unit> {
    override fun invoke(holder: LambdaHolder) {
        holder.suspendBlock = initDataBlock(fragment)
        holder.firstBlock = SingleProductDataCallback(fragment, 0)
        holder.secondBlock = SingleProductDataCallback(fragment)
    }
}
