/*
 * Holds shared state and helpers for the payment and phone-login flow: the dialog and fragment
 * currently in use, code-to-label lookups for analytics, and the entry point that opens one-key
 * login and attaches a PhoneLoginCallback so payment can resume after sign-in.
 */
package app.phonelogin.callback

import android.app.Activity
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.callaren.phonelogin.PhoneLoginHelper
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper

object ExitDetainmentUtils {
    val enabled: Boolean = true

    /** 当前的退出挽留弹窗 */
    var currentDialog: VipExitDetainmentDialog? = null
    /** 当前的多商品订阅页面 */
    var currentFragment: MultProductFragment? = null
    
    val vivoBrands = listOf("vivo")

    /** 关闭登录页面 */
    fun closeLoginPage() {
        PhoneLoginHelper.closeLoginPage()
    }

    /**支付渠道 */
    fun getPayChannelName(productEntity: ProductEntity): String {
        return when (productEntity.sku.payChannel) {
            0 -> "wx"
            1 -> "zfb"
            else -> "unkown"
        }
    }

    /**商品类型 */
    fun getBusinessTypeName(productEntity: ProductEntity): String {
        // Codes are matched one by one, not in numeric order; for example 2 gives "month" and 4
        // gives "forever", and any unlisted code such as 6 gives "unkown".
        return when (productEntity.sku.customBusinessType) {
            1 -> "quarter"
            0 -> "year"
            2 -> "month"
            4 -> "forever"
            5 -> "week"
            3 -> "day"
            else -> "unkown"
        }
    }

    /**
     * SDK一键登录界面
     */
    fun showOneKeyLogin(
        activity: Activity,
        source: String,
        isForeign: Boolean,
        dialog: BaseSubDialog? = null,
        fragment: MultProductFragment? = null,
    ) {
        ExitDetainmentUtils.closeLoginPage()
        // Any open login page is closed first; the mode passed is 15 when foreign and 14
        // otherwise.
        PhoneLoginHelper.startOneKeyLogin(activity, if (isForeign) 15 else 14, isForeign)
        // 自定义事件（参数：登录入口）
        val loginShowEvent = AnalyticsEvent.PHONE_LOGIN_SHOW
        loginShowEvent.setParams(mapOf("source" to source))
        CoroutineHelper.logEvent(loginShowEvent)
        // The callback is registered after the login screen starts and carries the optional dialog
        // and fragment to resume.
        PhoneLoginHelper.setLoginCallBack(
            PhoneLoginCallback(activity, dialog, fragment, source)
        )
    }
}
