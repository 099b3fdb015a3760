/*
 * Acts as a callback that takes a Sku, re-queries the user after a purchase and reports the
 * outcome. The private constructor stores untyped owner and argument values. Each public
 * constructor fixes the branch, so owner and argument always hold the types that the matching
 * branch casts them to. Branch 0 handles a fragment directly: for a VIP user it closes the exit
 * dialog, shows a toast, logs and tracks events, then shows the purchase dialog; otherwise it
 * tells the subscription callback that the payment failed. Branch 1 hands the fetched user info to
 * PayResultHandler.
 */
package app.subscribe.ui

import android.app.Activity
import android.widget.Toast
import app.deviceid.DeviceInfo
import app.login.EventTracker
import com.base.subscribe.AppResources
import com.base.subscribe.PaySdkManager
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.helper.PayResultHandler
import com.base.subscribe.helper.SubBaseHelper
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku

/**
 * Runs once a SKU has been paid for: fetches the user info again and, depending on
 * whether the user is now VIP, reports the payment as successful or failed.
 *
 * Branch 0 serves [MultProductFragment], branch 1 an [Activity] with its [SubBaseHelper].
 */
class SkuFetchLambda private constructor(
    private val branch: Int,
    private val option: Int,
    private val product: ProductEntity,
    private val owner: Any,
    private val argument: Any
) : (Sku) -> Unit {

    constructor(option: Int, product: ProductEntity, fragment: MultProductFragment, sku: Sku) :
        this(0, option, product, fragment, sku)

    constructor(option: Int, activity: Activity, product: ProductEntity, helper: SubBaseHelper) :
        this(1, option, product, activity, helper)

    /**
     * The incoming Sku is not used here; branch 0 works with the Sku passed to its constructor
     * instead.
     */
    override fun invoke(it: Sku) {
        when (branch) {
            0 -> {
                val frag = owner as MultProductFragment
                val selectedSku = argument as Sku
                UserManager.fetchUserInfo { userInfo ->
                    if (userInfo != null && userInfo.isVip) {
                        val dialog = frag.mExitDialog
                        // Dismissing is skipped when the exit dialog was never created or is no
                        // longer showing.
                        if (dialog != null && dialog.isShowing) {
                            frag.mExitDialog?.dismissAllowingStateLoss()
                        }
                        Toast.makeText(frag.context, AppResources.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()

                        AppLogger.log("XhReport", "event = pay_success")
                        // Each event is sent only when the current process matches the tracker's
                        // expected process, but the log line is written in every case.
                        if (DeviceInfo.isCurrentProcess(EventTracker.expectedProcess, EventTracker.currentProcess())) {
                            EventTracker.onEvent("pay_success", null)
                        }
                        // Option 0 adds the _w event; any other option value adds the _a event.
                        if (option == 0) {
                            AppLogger.log("XhReport", "event = pay_success_w")
                            if (DeviceInfo.isCurrentProcess(EventTracker.expectedProcess, EventTracker.currentProcess())) {
                                EventTracker.onEvent("pay_success_w", null)
                            }
                        } else {
                            AppLogger.log("XhReport", "event = pay_success_a")
                            if (DeviceInfo.isCurrentProcess(EventTracker.expectedProcess, EventTracker.currentProcess())) {
                                EventTracker.onEvent("pay_success_a", null)
                            }
                        }
                        PaySdkManager.getShowPrice(selectedSku) { _ -> }
                        frag.showBuySuccessDialog(product)
                    } else {
                        // A payment that succeeded but whose refreshed user info is null or not
                        // VIP is reported as a failure with code -1.
                        AppLogger.logError("MultProductFragment", "pay() 支付成功，但是查询User信息却不是Vip")
                        frag.subCallback?.payFailed(
                            frag.mSource,
                            product.createRealPayProductEntity(option),
                            -1,
                            "pay() 支付成功，但是查询User信息却不是Vip"
                        )
                    }
                }
            }
            else -> {
                val act = owner as Activity
                val helper = argument as SubBaseHelper
                UserManager.fetchUserInfo(PayResultHandler(option, act, product, helper))
            }
        }
    }
}
