/*
 * Turns subscription-page callbacks into analytics reports, one-key login prompts and product
 * description text. Pay click, success and failure events are tagged with the incoming source, or
 * with "retain_popups" while the dialog held by ExitDetainmentUtils is showing. Product clicks
 * update a selection holder and pass a formatted price description to an optional callback.
 * Successful login and payment both refresh UserSession's user info.
 */
package app.phonelogin.callback

import app.phonelogin.callback.ExitDetainmentUtils.currentDialog
import app.phonelogin.callback.ExitDetainmentUtils.currentFragment
import app.phonelogin.callback.ExitDetainmentUtils.enabled
import app.phonelogin.callback.ExitDetainmentUtils.showOneKeyLogin
import android.app.Activity
import android.util.Log
import app.analytics.AnalyticsEvent
import app.analytics.report
import app.home.member.ProductSpeechCallback
import app.user.session.UserSession
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.adapter.ProductAdapter
import kotlin.jvm.internal.Ref

/**
 * selectedProduct is a mutable holder shared by reference, so writes made here are seen by every
 * other holder of the same Ref. The source property is used only by onLogin, because each event
 * handler receives its own source.
 */
class PayCallback(
    val activity: Activity,
    private val source: String,
    private val selectedProduct: Ref.ObjectRef<ProductEntity?>,
    private val onProductClickCallback: ProductSpeechCallback?

) : SubCallback {
    override fun clickPay(source: String, product: ProductEntity?) {
        super.clickPay(source, product)
        if (product != null) {
            val dialog = currentDialog
            // While the retain popup is showing, the click is credited to it instead of the
            // incoming source; a dismissed or absent dialog falls back to source.
            val realSource = if (dialog != null && dialog.isShowing) {
                "retain_popups"
            } else {
                source
            }
            val event = AnalyticsEvent.PAY_CLICK_UMENG
            event.params = mapOf("source" to realSource, "type" to ExitDetainmentUtils.getBusinessTypeName(product))
            event.report()
        }
    }

    override fun clickProductItem(
        source: String, product: ProductEntity?, position: Int,
        viewholder: ProductAdapter.BaseProductViewHolder
    ) {
        super.clickProductItem(source, product, position, viewholder)
        // When ExitDetainmentUtils.enabled is true, only the base handler runs: the selection is
        // not changed and the callback is not called.
        if (enabled) return
        // isSame is true when the clicked product differs from the stored one; only then is the
        // holder updated, and the flag is passed on to the callback. A null product still clears a
        // non-null selection before the early return.
        val isSame = selectedProduct.element != product
        if (isSame) {
            selectedProduct.element = product
        }
        product ?: return

        val external = product.external
        val subscribeDetails = product.sku
        // price in yuan followed by the sku's top script
        val price = String.format("%.2f元", subscribeDetails.showPrice * 1.0f / 100) + external?.getSkuTopScript()

        // The renewing wording, which embeds the price, is used only for skuType 2 with a
        // customBusinessType other than 4; every other product gets the non-renewing wording.
        val additionalDesc =
            if (subscribeDetails.skuType == 2 && subscribeDetails.customBusinessType != 4) {
                "到期自动续费{$price}，可随时取消"
            } else {
                "到期不会自动续费，需再次开通"
            }
        val formatted = subscribeDetails.detail + price + additionalDesc
        onProductClickCallback?.invoke(
            formatted,
            viewholder, isSame
        )
        Log.i("PayUtil", "clickProductItem: $formatted")
    }

    override fun loginSuccess(userInfo: UserInfo?) {
        super.loginSuccess(userInfo)
        UserSession.refreshUserInfo()
    }

    /**
     * From the sub dialog, login is anchored to the current dialog with source "retain_popups";
     * otherwise it is anchored to the current fragment with the constructor's source. True is
     * returned in both cases.
     */
    override fun onLogin(fromSubDialog: Boolean): Boolean {
        if (fromSubDialog) {
            showOneKeyLogin(activity, "retain_popups", false, currentDialog, null)
        } else {
            showOneKeyLogin(activity, source, false, null, currentFragment)
        }
        return true
    }

    override fun onPageShow(source: String?) {
        super.onPageShow(source)
    }

    override fun onSelectedProductItem(
        source: String?,
        product: ProductEntity?,
        position: Int,
        viewholder: ProductAdapter.BaseProductViewHolder?
    ) {
        super.onSelectedProductItem(source, product, position, viewholder)
    }

    override fun payFailed(source: String, product: ProductEntity?, code: Int, msg: String) {
        super.payFailed(source, product, code, msg)
        val dialog = currentDialog
        val realSource = if (dialog != null && dialog.isShowing) {
            "retain_popups"
        } else {
            source
        }
        // Example: code 70000 is reported as "4464 " followed by the message.
        val event = AnalyticsEvent.PAY_FAIL_UMENG
        // the code is reported truncated to 16 bits
        event.params = mapOf("source" to realSource, "reason" to (code.toShort().toString() + " " + msg))
        event.report()
    }

    /**
     * User info is refreshed even when product is null; the event is sent only for a non-null
     * product.
     */
    override fun paySuccess(source: String, product: ProductEntity?) {
        UserSession.refreshUserInfo()
        if (product != null) {
            val dialog = currentDialog
            val realSource = if (dialog != null && dialog.isShowing) {
                "retain_popups"
            } else {
                source
            }
            val event = AnalyticsEvent.PAY_SUCCESS_UMENG
            event.params = mapOf("source" to realSource, "type" to ExitDetainmentUtils.getBusinessTypeName(product), "payChannel" to ExitDetainmentUtils.getPayChannelName(product))
            event.report()
        }
    }
}
