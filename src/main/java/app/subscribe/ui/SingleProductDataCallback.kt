/*
 * Handles the outcome of SingleProductFragment's data load. Kind 1 treats the argument as a
 * failure Throwable, and kind 0 treats it as the loaded ProductEntity.
 */
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.SingleProductFragment

class SingleProductDataCallback : Function1<Any?, Unit> {
    val kind: Int
    val fragment: SingleProductFragment

    /**
     * The one-argument constructor builds the error handler.
     */
    constructor(fragment: SingleProductFragment) {
        kind = 1
        this.fragment = fragment
    }

    /**
     * The int argument only selects the success handler, and its value is not kept.
     */
    constructor(fragment: SingleProductFragment, i: Int) {
        kind = 0
        this.fragment = fragment
    }

    override fun invoke(it: Any?) {
        if (kind != 0) {
            it as Throwable
            fragment.hideLoading()
            AppLogger.error("SingleProductFragment", "initData() 异常 = " + (it.message ?: ""))
            fragment.showNetErrorDialog()
        } else {
            it as ProductEntity?
            fragment.hideLoading()
            if (it != null) {
                fragment.setView()
            } else {
                fragment.showNetErrorDialog()
            }
        }
    }
}
