/*
 * Click callback for the exit-detainment dialog: type 0 replays a click on the dialog's main
 * button, and any other type notifies the ad callback only if one is set.
 */
package app.subscribe.ui

import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 退出挽留弹窗的点击处理
 */
class ExitDetainmentClickLambda(
    val dialog: VipExitDetainmentDialog,
    val clickType: Int
) : Lambda<Any>(1), Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (clickType) {
            0 -> dialog.viewBinding.mainButton.performClick()
            else -> dialog.adCallback?.onAdButtonClick()
        }
        return Unit
    }

}
