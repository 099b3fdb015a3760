/*
 * Exposes the payment SDK as one singleton. init stores the application context and PayConfig, and
 * the other members read them, so init must run first. In the main process, init loads the product
 * list and the user in the background, then sets up anti-fraud and push if configured. pay sends
 * Huawei SKUs to payByHuawei and all others to payWithOrder, which creates a server order, hands
 * it to PayCore.callPay and maps the result code to a refresh or to onPayFailed. Login,
 * subscription and query helpers delegate to PaySkuApi, PayCore and AlipayLoginHelper and set that
 * shared state. showLoading and hideLoading share one loading dialog.
 */
package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import antifraud.AntiFraudCore
import com.`fun`.openid.sdk.FunOpenIDSdk
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.entity.ClickParam
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.FunctionalPlan
import com.tools.pay.entity.FunctionalPlanGroup
import com.tools.pay.entity.PayOrderStatus
import com.tools.pay.entity.PkgConfig
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.entity.User
import com.tools.pay.net.CommonResponse
import com.tools.pay.ui.SubInfoActivity
import com.tools.pay.ui.SubRecordActivity
import com.valrarex.input.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import app.config.ApiBaseUrls
import app.core2.AppContextHolder
import okhttp3.RequestBody.Companion.toRequestBody

@SuppressLint("StaticFieldLeak")
object PaySdk {

    /**
     * Set by init. Reading it earlier throws UninitializedPropertyAccessException, and showLoading
     * and hideLoading read it on every call.
     */
    lateinit var payConfig: PayConfig

    /**
     * Used for string lookups, the package manager, creating the WeChat API and starting
     * activities, so init must set it before any of these run.
     */
    lateinit var context: Context

    /** The context PrefsStore opens its file with: the app's own until init has run. */
    internal val prefsContext: Context get() = if (::context.isInitialized) context else AppContextHolder.appContext

    /**
     * The built-in dialog is shared across calls. It is null whenever none is showing, so the next
     * showLoading builds one for the current activity.
     */
    private var loadingDialog: LoadingDialog? = null

    /*** 获取当前是否vip*/
    val isVip: Boolean get() = PayCore.userState.value?.isVip() ?: PrefsStore.isVip

    /*** 获取当前token*/
    val deviceToken: String get() = PayCore.getDeviceToken2()

    /*** 用户信息状态流*/
    val userFlow = PayCore.userState

    /*** pay channel*/
    const val PAY_CHANNEL_WX = 0
    const val PAY_CHANNEL_ALI = 1
    const val PAY_CHANNEL_HUAWEI = 5
    /**
     * PAY_CHANNEL_NONE matches no channel, so isAppInstalled returns false for it and
     * getPayChannelAppName returns an empty string.
     */
    const val PAY_CHANNEL_NONE = -1

    /*** sign type*/
    const val SIGN_TYPE_SIGN_ONLY = 0
    const val SIGN_TYPE_PAY = 1

    /*** sku type*/
    const val SKU_TYPE_DISPOSABLE = 1
    const val SKU_TYPE_SUBSCRIBE = 2
    const val SKU_TYPE_CONSUME = 3

    /**
     * Zero and one are success codes and the negative values are failures; payWithOrder maps each
     * code to a message.
     */
    const val PAY_RESULT_SUCCESS = 0
    const val PAY_RESULT_SIGN_SUCCESS = 1

    const val PAY_RESULT_OTHER_ERROR = -1
    const val PAY_RESULT_USER_CANCEL = -2
    const val PAY_RESULT_ORDER_ERROR = -3
    const val PAY_RESULT_NOT_SIGN = -4
    const val PAY_RESULT_NOT_INSTALL = -10

    /*** 隐私政策pageId*/
    const val PAGE_PRIVACY = "privacy"

    /*** 用户协议pageId*/
    const val PAGE_USER_AGREEMENT = "user_agreement"

    internal const val REQUEST_CODE_HUAWEI_PURCHASE = 61001
    internal const val REQUEST_CODE_HUAWEI_LOGIN = 61002

    /**
     * sdk初始化
     */
    fun init(context: Context, payConfig: PayConfig, initListener: InitListener? = null) {
        // Only the application context is kept, so a passed Activity is not held by the singleton.
        this.context = context.applicationContext
        // Logging is switched on before any work, so the background queries below already log.
        Logger2.enabled = payConfig.logEnable
        this.payConfig = payConfig
        // SKU and user loading and anti-fraud set-up run only in the main process; the push init
        // below runs in every process.
        val isMainProcess = ProcessUtils.isMainProcess(context)
        if (isMainProcess) {
            PayCore.appScope.launch {
                // 初始化数据：商品列表与用户信息
                val skuList = runCatching { querySkus() }.getOrDefault(emptyList())
                val user = queryUser()
                // onInit gets true only when at least one SKU and a user came back; for example,
                // three SKUs with a null user report false.
                initListener?.onInit(skuList.isNotEmpty() && user != null)
            }

            // deviceToken is read from PayCore at this moment and passed, together with the
            // Android ID, to the anti-fraud SDK.
            if (payConfig.initAntiFraud) {
                // 设备指纹
                AntiFraudCore.instance.init(context, FunOpenIDSdk.getAndroidId(context), deviceToken)
            }
        }

        // 消息推送
        payConfig.pushConfig?.let {
            // Push is set up only when PayConfig carries a push config.
            PayPush.init(
                context,
                it.appKey,
                it.messageSecret,
                it.pushMessageHandler
            )
        }
    }

    /*** 绑定点击listener*/
    fun bindPayView(view: View, alias: String? = null) {
        // Each view gets its own touch listener, tagged with the alias or with "pay" when none is
        // given.
        view.setOnTouchListener(PayTouchListener(alias ?: "pay"))
    }

    /**
     * Gives the app name shown in the not-installed failure message.
     */
    fun getPayChannelAppName(payChannel: Int): String {
        return when (payChannel) {
            PAY_CHANNEL_WX -> context.getString(R.string.pay_sdk_wx_app)
            PAY_CHANNEL_ALI -> context.getString(R.string.pay_sdk_alipay_app)
            PAY_CHANNEL_HUAWEI -> context.getString(R.string.pay_sdk_huawei_pay)
            else -> ""
        }
    }

    /**
     * 判断某个支付渠道对应的App是否已安装
     * @param payChannel
     * @return
     */
    fun isAppInstalled(payChannel: Int): Boolean {
        // Maps a channel to its app's package. Any other channel gives an empty name, which
        // returns false below without asking the package manager.
        val pkgName = when (payChannel) {
            PAY_CHANNEL_WX -> "com.tencent.mm"
            PAY_CHANNEL_ALI -> "com.eg.android.AlipayGphone"
            PAY_CHANNEL_HUAWEI -> "com.huawei.hwid"
            else -> ""
        }

        if (pkgName.isEmpty()) return false

        val packageInfo: PackageInfo? = try {
            val pm: PackageManager = context!!.packageManager
            pm.getPackageInfo(
                pkgName,
                PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package surfaces as NameNotFoundException and is treated as not installed.
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }

    /**
     * 华为环境检查，当前版本不支持华为，始终回调 false
     */
    fun checkHuaweiEnv(
        openLoginPage: Boolean = false,
        callback: (Result<Boolean>) -> Unit
    ) {
        val fallback: (Result<Boolean>) -> Unit = { result ->
            callback.invoke(result)
            if (openLoginPage) {
                result.exceptionOrNull()
            }
        }
        fallback.invoke(Result.success(false))
    }

    /*** 微信登录*/
    fun loginWeChat(wxAppId: String, listener: LoginListener?) {
        // Marks this flow as login (0), unlike getWeChatAuthCode, which sets 1. It is set before
        // any early return.
        AlipayLoginHelper.requestCode = 0
        if (wxAppId.isEmpty()) {
            Logger2.log("loginWeChat wxAppId cannot empty")
            listener?.onError(PAY_RESULT_OTHER_ERROR, "", "微信appId为空")
            return
        }
        // The WeChat API is created and registered once and cached in AlipayLoginHelper. Later
        // calls reuse it even if a different wxAppId is passed.
        if (AlipayLoginHelper.wxApi == null) {
            AlipayLoginHelper.wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false)
            // 注册到微信
            AlipayLoginHelper.wxApi?.registerApp(wxAppId)
        }

        // A null API and a failed install check both end here with PAY_RESULT_NOT_INSTALL.
        if (AlipayLoginHelper.wxApi?.isWXAppInstalled != true) {
            listener?.onError(PAY_RESULT_NOT_INSTALL, "", "微信未安装")
            return
        }

        listener?.onStart()

        // 通过wxapi发送请求到微信，微信判断是否安装了微信，是，则跳转到微信；
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "pay_auth"
        AlipayLoginHelper.wxApi?.sendReq(req)
        // The listener is stored on the shared helper after the request is sent, and the next
        // loginWeChat call overwrites it.
        AlipayLoginHelper.loginListener = listener
    }


    /*** 添加vip天数*/
    suspend fun addVipDay(name: String, pwd: String): Boolean = PaySkuApi.auditVip(name, pwd)

    /*** 清除vip*/
    suspend fun clearVip(): Boolean {
        // Posts an empty map. Returns true only when the response and its message both exist and
        // report success.
        val resp = PaySkuApi.doPost<CommonResponse?>(PaySkuApi.baseUrl() + "/api/v1/vip/stop/time", emptyMap())
        return resp?.message?.isSuccess == true
    }

    /*** 注销*/
    suspend fun logout(): Boolean {
        var success = false
        // The logout call runs on IO. The user is then re-fetched on the caller's dispatcher, but
        // only when logout succeeded.
        withContext(EmptyCoroutineContext) {
            withContext(Dispatchers.IO) {
                success = PaySkuApi.logout()
            }
            if (success) {
                queryUser()
            }
        }
        return success
    }

    /*** 清除本地数据*/
    fun clearAll() {
        // commit writes synchronously, so the whole PrefsStore file is empty when this returns,
        // not just some keys.
        PrefsStore.prefs().edit().clear().commit()
    }


    /*** 微信code获取*/
    fun getWeChatAuthCode(wxAppId: String, listener: AuthCodeListener?) {
        // Marks this flow as auth-code (1). The rest mirrors loginWeChat and shares its cached
        // WeChat API.
        AlipayLoginHelper.requestCode = 1

        if (wxAppId.isEmpty()) {
            Logger2.log("getWeChatAuthCode wxAppId cannot empty")
            listener?.onError(PAY_RESULT_OTHER_ERROR, "", "微信appId为空")
            return
        }

        if (AlipayLoginHelper.wxApi == null) {
            AlipayLoginHelper.wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false)
            // 注册到微信
            AlipayLoginHelper.wxApi?.registerApp(wxAppId)
        }

        if (AlipayLoginHelper.wxApi?.isWXAppInstalled != true) {
            listener?.onError(PAY_RESULT_NOT_INSTALL, "", "微信未安装")
            return
        }

        listener?.onStart()

        // 通过wxapi发送请求到微信，微信判断是否安装了微信，是，则跳转到微信；
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "pay_auth"
        AlipayLoginHelper.wxApi?.sendReq(req)
        // Kept in a field separate from loginListener, so a login and an auth-code request each
        // keep their own listener.
        AlipayLoginHelper.authCodeListener = listener
    }

    /*** 支付宝登陆授权*/
    fun loginAlipay(activity: Activity, listener: LoginListener?) {
        // onStart fires on the caller's thread before the auth work moves to IO.
        listener?.onStart()
        // A FragmentActivity's lifecycleScope cancels the auth when the screen is destroyed. Other
        // activities get a fresh MainScope that nothing here cancels.
        val scope = if (activity is FragmentActivity) activity.lifecycleScope
        else MainScope()
        scope.launch(Dispatchers.IO) {
            runAlipayAuth(activity, listener)
        }
    }

    /*** 华为登陆授权*/
    fun loginHuawei(activity: Activity, listener: LoginListener?) {
        listener?.onError(-1, "", "not support")
    }


    /*** 判断是否登陆*/
    val isLogin: Boolean
        get() {
            // True only for a loaded user whose third-platform user id is non-blank. A null user
            // makes the chain null, and null == false is false.
            return PayCore.userState.value?.paymentThirdPlatformUserId?.isNullOrBlank() == false
        }

    /**
     * 查询平台商品
     * @param page 页面id，默认自动获取，若要手动传，传pageId，则会返回页面的商品列表
     */
    suspend fun querySkus(
        page: String? = null,
        autoQueryThirdSku: Boolean = false
    ): List<Sku> = PayCore.fetchSkuList(page, autoQueryThirdSku) ?: emptyList()


    /**
     * pay
     *
     * @param activity
     * @param sku
     * @param customData 自定义内容，将在建单支付时使用
     */
    fun pay(
        activity: Activity,
        sku: Sku,
        customData: Map<Any, Any>? = null,
        paySuccess: ((Sku) -> Unit)? = null,
        payFail: ((sku: Sku, code: Int, message: String) -> Unit)? = null
    ) {
        Logger2.log("pay $sku")
        // Huawei SKUs skip server order creation; all other channels create an order first.
        if (sku.payChannel == PAY_CHANNEL_HUAWEI) {
            val productId = sku.thirdSkuId.orEmpty()
            // A Huawei SKU without a third-party product id fails at once with
            // PAY_RESULT_OTHER_ERROR.
            if (productId.isBlank()) {
                onPayFailed(
                    activity,
                    sku,
                    activity.getString(R.string.pay_sdk_failed_to_pay),
                    PAY_RESULT_OTHER_ERROR,
                    payFail
                )
                return
            }
            // 华为商品类型：0 消耗型，1 非消耗型，2 订阅型
            val priceType = when (sku.skuType) {
                // SKU_TYPE_DISPOSABLE (1) maps to non-consumable 1 and SKU_TYPE_CONSUME (3) maps
                // to consumable 0. SKU_TYPE_SUBSCRIBE and any other value map to subscription 2.
                1 -> 1
                3 -> 0
                else -> 2
            }
            // The Huawei callbacks report a product id string. These wrappers turn them back into
            // the Sku-based callbacks and fall back to the toast or dialog when none is given.
            payByHuawei(
                activity,
                productId,
                priceType,
                paySuccess = {
                    if (paySuccess != null) {
                        paySuccess.invoke(sku)
                    } else {
                        onPaySuccess()
                    }
                },
                payFail = { _, code, message ->
                    if (payFail != null) {
                        payFail.invoke(sku, code, message)
                    } else {
                        MessageDialog(activity).setMessage(message)
                            .setPositiveButton(activity.getString(R.string.ok), null)
                            .show()
                    }
                }
            )
        } else {
            payWithOrder(activity, sku, customData, paySuccess, payFail)
        }
    }

    /**
     * By default only the Alipay channel is listed.
     */
    fun openSubscribeInfoPage(context: Context, payChannels: IntArray = intArrayOf(PAY_CHANNEL_ALI)) {
        SubInfoActivity.start(context, payChannels)
    }

    suspend fun cancelSubscribe(): CommonResponse? =
        PaySkuApi.doPost(PaySkuApi.baseUrl() + "/api/v1/sku/payment/unsubscribe", emptyMap())

    /**
     * True only when subscribe info exists and renewalStatus is exactly 1; a null result or any
     * other status gives false.
     */
    suspend fun isOnSubscribe(): Boolean = querySubscribeInfo()?.let { it.renewalStatus == 1 } ?: false

    fun openSubscribeRecordPage(context: Context) {
        SubRecordActivity.start(context)
    }

    fun openAlipaySettingPage() {
        // runCatching swallows a failure to start the activity, such as when no app handles the
        // alipays scheme.
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("alipays://platformapi/startapp?appId=20000024").also {
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    fun openHuaweiSubscriptionPage(activity: Activity, productId: String? = null) {
    }

    /**
     * 提交埋点
     *
     * @param clickParam
     */
    fun reportClick(clickParam: ClickParam) {
        // Fire-and-forget: the ClickParam is sent as a JSON POST on OkHttp's own threads, and only
        // AdListener sees the outcome. The base URL comes from ApiBaseUrls, with a fallback.
        PaySkuApi.httpClient()
            .newCall(
                Request.Builder()
                    .url(ApiBaseUrls.baseUrlOr("https://event-api.example") + "/api/v1/event")
                    .post(
                        GSON.toJson(clickParam)
                            .toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
                    .build()
            )
            .enqueue(AdListener())
    }


    private fun payWithOrder(
        activity: Activity,
        sku: Sku,
        customData: Map<Any, Any>? = null,
        paySuccess: ((Sku) -> Unit)? = null,
        payFail: ((sku: Sku, code: Int, message: String) -> Unit)? = null
    ) {
        // The loading dialog shown here stays up until a success branch or onPayFailed hides it.
        PayCore.getScope(activity).launch {
            showLoading(activity)
            val payReq = PaySkuApi.createPayment(sku.id, customData)

            // When the server returns no order, the flow ends with PAY_RESULT_ORDER_ERROR and the
            // payment channel is never called.
            if (payReq == null) {
                onPayFailed(
                    activity,
                    sku,
                    activity.getString(R.string.pay_sdk_failed_to_pay_no_order),
                    PAY_RESULT_ORDER_ERROR,
                    payFail
                )
                return@launch
            }

            // Suspends until the channel reports a code. For example, PAY_RESULT_USER_CANCEL (-2)
            // becomes the cancel message below.
            val payResult = PayCore.callPay(activity, payReq, sku.payChannel)

            when (payResult) {
                PAY_RESULT_NOT_INSTALL -> {
                    onPayFailed(
                        activity, sku,
                        context.getString(R.string.pay_sdk_failed_not_install, getPayChannelAppName(sku.payChannel)),
                        payResult, payFail
                    )
                }

                PAY_RESULT_NOT_SIGN -> {
                    onPayFailed(
                        activity, sku,
                        context.getString(R.string.pay_sdk_failed_to_sign),
                        payResult, payFail
                    )
                }

                PAY_RESULT_USER_CANCEL -> {
                    onPayFailed(
                        activity, sku,
                        context.getString(R.string.pay_sdk_failed_to_pay_user_cancel),
                        payResult, payFail
                    )
                }

                PAY_RESULT_SUCCESS -> {
                    PayEvents.report("pay_suc")
                    // The cast lets the SDK write to the shared user flow. vip is set to 1 at
                    // once, so observers see VIP before the server refresh, and a null cached user
                    // stays null.
                    val userState = PayCore.userState as MutableStateFlow<User?>
                    userState.value = userState.value?.copy(vip = 1)
                    hideLoading(activity)
                    // The user is then re-fetched on IO, so the optimistic copy is replaced by the
                    // server's.
                    withContext(Dispatchers.IO) {
                        queryUser()
                    }
                    // invoke returns Unit, never null, so the toast runs only when no paySuccess
                    // callback was given.
                    paySuccess?.invoke(sku) ?: onPaySuccess()
                }

                // Same as plain success, but it also reports a signing event and, without a
                // callback, shows the signing toast instead.
                PAY_RESULT_SIGN_SUCCESS -> {
                    PayEvents.report("pay_suc")
                    PayEvents.report("pay_sign_suc")
                    val userState = PayCore.userState as MutableStateFlow<User?>
                    userState.value = userState.value?.copy(vip = 1)
                    hideLoading(activity)
                    withContext(Dispatchers.IO) {
                        queryUser()
                    }
                    paySuccess?.invoke(sku) ?: onSignSuccess()
                }

                else -> {
                    // PAY_RESULT_OTHER_ERROR, PAY_RESULT_ORDER_ERROR and any unlisted code share
                    // the generic failure message.
                    onPayFailed(
                        activity, sku,
                        context.getString(R.string.pay_sdk_failed_to_pay),
                        payResult, payFail
                    )
                }
            }
        }
    }

    fun payByHuawei(
        activity: Activity,
        productId: String,
        priceType: Int,
        paySuccess: ((String) -> Unit)? = null,
        payFail: ((String, Int, String) -> Unit)? = null
    ) {
        showLoading(activity)
        // Every outcome first hides the loading dialog shown above.
        val callback: (Result<Unit>) -> Unit = { result ->
            hideLoading(activity)
            if (result.isSuccess) {
                PayEvents.report("pay_suc")
                val userState = PayCore.userState as MutableStateFlow<User?>
                userState.value = userState.value?.copy(vip = 1)
                PayCore.getScope(activity).launch(Dispatchers.IO) {
                    queryUser()
                }
                if (paySuccess != null) {
                    paySuccess.invoke(productId)
                } else {
                    onPaySuccess()
                }
            } else {
                Logger2.log("payByHuawei payFail ${result.exceptionOrNull()}")
                val pair = PAY_RESULT_OTHER_ERROR to context.getString(R.string.pay_sdk_failed_to_pay)
                onPayFailed(activity, productId, pair.second, pair.first, payFail)
            }
        }
        // 当前版本不支持华为支付
        callback.invoke(Result.failure(IllegalArgumentException("not support huawei")))
    }

    fun onPaySuccess() {
        ToastUtils.showToastById(R.string.pay_sdk_pay_success)
    }

    fun onSignSuccess() {
        ToastUtils.showToastById(R.string.pay_sdk_sign_success)
    }

    /**
     * Like the other GET queries below, this builds the URL from PaySkuApi.baseUrl() and returns
     * whatever execute yields for the type, null included.
     */
    suspend fun queryPkgConfig(): PkgConfig? {
        return PaySkuApi.httpClient().execute<PkgConfig?>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/sku/config").get().build()
        )
    }

    suspend fun queryPayOrderStatus(payOrderId: String): PayOrderStatus? {
        // payOrderId is placed in the path as given.
        return PaySkuApi.httpClient().execute<PayOrderStatus?>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/sku/payment/$payOrderId").get().build()
        )
    }

    suspend fun queryUser(): User? {
        // init, logout and successful payments all call this to refresh the user that userFlow
        // exposes.
        return PayCore.fetchUser()
    }

    suspend fun queryHuaweiProducts(priceType: Int, productIds: List<String>): List<Any> {
        return emptyList()
    }

    suspend fun queryHuaweiSubProducts(productIds: List<String>): List<Any> {
        return emptyList()
    }

    suspend fun queryHuaweiOwnedSubscriptions(): List<String> {
        return emptyList()
    }

    /*** 用户退款*/
    suspend fun refund(payOrderId: String, channel: Int): CommonResponse? {
        // Only the order id and channel vary. The reason, refundOptions 2 and unsign true are
        // fixed, and the other fields are sent as empty strings.
        return PaySkuApi.httpClient().execute<CommonResponse?>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/refund/refundAndFeedback").post(
                mapOf(
                    "payOrderId" to payOrderId,
                    "channel" to channel,
                    "reason" to "用户主动退款",
                    "refundOptions" to 2,
                    "unsign" to true,
                    "thirdAppId" to "",
                    "complainEventId" to "",
                    "feedbackCode" to "",
                    "feedbackContent" to "",
                    "source" to ""
                ).toJsonBody()
            ).build()
        )
    }

    /*** 查询订阅信息*/
    suspend fun querySubscribeInfo(payChannel: Int? = null): SubscribeInfo? {
        // A null payChannel is passed through to PaySkuApi as is.
        return PaySkuApi.getSubscribeInfo(payChannel)
    }

    suspend fun queryFunctionalPlan(): FunctionalPlan? {
        return PaySkuApi.httpClient().execute<FunctionalPlan?>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/functional/find/code").get().build()
        )
    }

    suspend fun queryFunctionalPlanGroup(): FunctionalPlanGroup? {
        return PaySkuApi.httpClient().execute<FunctionalPlanGroup?>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/functional/find/group/code").get().build()
        )
    }

    suspend fun querySubscribeRecord(): List<SubscribeRecord?>? {
        // Both the list and its items may be null.
        return PaySkuApi.httpClient().execute<List<SubscribeRecord?>?>(
            Request.Builder().url(PaySkuApi.baseUrl() + "/api/v1/user/subscribe/record").get().build()
        )
    }

    /*** 创建支付*/
    suspend fun createSkuPayOrder(skuId: String, customData: Map<Any, Any>? = null): CommonPayReq? =
        PaySkuApi.createPayment(skuId, customData)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Generic over the item, so Sku-based order payments and payByHuawei's product id strings
     * share one failure path.
     */
    fun <T> onPayFailed(
        activity: Activity,
        item: T,
        info: String,
        code: Int,
        callback: ((T, Int, String) -> Unit)? = null
    ) {
        Logger2.log("pay onPayFailed $code $info")
        // Hiding comes first, so the loading dialog never sits over the callback's UI or the error
        // dialog.
        hideLoading(activity)
        // 优先使用传入的callback
        if (callback != null) {
            callback.invoke(item, code, info)
        } else {
            // sdk dialog
            MessageDialog(activity).setMessage(info)
                .setPositiveButton(activity.getString(R.string.ok), null)
                .show()
        }
    }

    internal fun showLoading(activity: Activity) {
        // A uiBridge replaces the built-in dialog only when its showLoading is set. With
        // showLoading null, the let yields null and the elvis falls through to the SDK dialog.
        payConfig.uiBridge?.let {
            it.showLoading?.invoke(activity)
        } ?: run {
            // The dialog is bound to the activity of the first call and is rebuilt only after
            // hideLoading clears it.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
            }
            val isShow = loadingDialog?.isShowing ?: false
            // Repeated calls do nothing while the dialog is showing.
            if (!isShow) {
                loadingDialog?.show()
            }
        }
    }

    internal fun hideLoading(activity: Activity) {
        // Same fall-through as showLoading: a bridge without hideLoading leads to the built-in
        // dialog being dismissed.
        payConfig.uiBridge?.let {
            it.hideLoading?.invoke(activity)
        } ?: run {
            loadingDialog?.dismiss()
            // Clearing the dialog lets the next showLoading build one for whichever activity is
            // current.
            loadingDialog = null
        }
    }

}
