/*
 * Runs in-app payment and account queries for the pay SDK. callPay sends a request down a WeChat
 * or an Alipay path, then suspends until one value arrives on the shared payResultChannel flow.
 * That flow is created again for each payment and filled by Alipay's PayTask result, by
 * checkSubscribeStatus after the user comes back from the Alipay sign page, or by a failed intent
 * launch. The WeChat path emits nothing here, so its wait ends only when some other caller emits
 * on the public channel. fetchUser and fetchSkuList turn OkHttp's enqueue into suspend calls, and
 * fetchUser mirrors the user into userState and the stored VIP flag.
 */
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import baselib.BaseLibrary

import com.alipay.sdk.app.PayTask
import com.`fun`.openid.sdk.FunOpenIDSdk
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.Sku
import com.tools.pay.entity.User

import okhttp3.Request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Suppress("unused")
internal object PayCore {

    /**
     * Fallback scope for activities that are not a FragmentActivity, so work launched on it is not
     * tied to any activity lifecycle.
     */
    val appScope: CoroutineScope = MainScope()
    /**
     * Created on the first WeChat payment with that request's appId, then reused for every later
     * call, whatever appId those requests carry.
     */
    var wxApi: IWXAPI? = null
    /**
     * Replay 1, one extra slot and DROP_OLDEST mean tryEmit never fails, and a value emitted
     * before callPay starts collecting is still replayed to it; callPay sets this back to null
     * once it reads a value.
     */
    var payResultChannel: MutableSharedFlow<Int>? = null
    /**
     * Kept so an earlier registration can be removed before a new sign flow starts, or by
     * clearAliLifecycle.
     */
    private var aliLifecycleCallbacks: ForegroundActivityCallbacks? = null
    val userState: MutableStateFlow<User?> = MutableStateFlow(null)

    /**
     * A FragmentActivity's lifecycleScope cancels the payment wait when that activity is
     * destroyed, while appScope never does.
     */
    fun getScope(activity: Activity): CoroutineScope {
        return if (activity is FragmentActivity) {
            activity.lifecycleScope
        } else {
            appScope
        }
    }

    /**
     * Order of lookup: stored token, then the config token (saved to prefs), then BaseLibrary's
     * saved value, and if that throws, md5(androidId + packageName). The result is stored, so
     * later calls end at the first check; a null from BaseLibrary is stored and "" is returned.
     */
    fun getDeviceToken2(): String {
        val deviceToken = PrefsStore.deviceToken
        if (!deviceToken.isNullOrBlank()) {
            return deviceToken
        } else {
            val paySdkInitConfig = PaySdk.payConfig
            val cfgToken = paySdkInitConfig.deviceToken
            if (!cfgToken.isNullOrBlank()) {
                PrefsStore.deviceToken = cfgToken
                return cfgToken
            } else {
                val appContext = PaySdk.context
                val token = try {
                    BaseLibrary.loadSavedValue(appContext)
                } catch (e: Throwable) {
                    Log.e("PaySdk", "baseLibrary getTK error $e")
                    val androidId = FunOpenIDSdk.getAndroidId(appContext)
                    DeviceUtils.md5(androidId + appContext.packageName)
                }
                PrefsStore.deviceToken = token
                return token ?: ""
            }
        }
    }

    /**
     * Channel 0 is WeChat and 1 is Alipay. The return is -10 when the needed app is missing and -1
     * for an unknown channel. Otherwise it is the value received on the flow: 1 for success, -1
     * for failure, or -4 when sign polling never saw a renewal.
     */
    suspend fun callPay(activity: Activity, payReq: CommonPayReq, payChannel: Int): Int {
        Logger2.log("callPay payChannel $payChannel")
        // Every branch yields -1 to mean "go on and wait on payResultChannel"; any other code is
        // returned at once.
        val resultErrorType = when (payChannel) {
            0 -> { 
                if (wxApi == null) {
                    val appId = payReq.appId
                    wxApi = WXAPIFactory.createWXAPI(PaySdk.context, appId, false)
                    wxApi!!.registerApp(appId)
                }
                if (wxApi?.isWXAppInstalled == true) {
                    Logger2.log("callPay payByWx")
                    // A new flow for each payment keeps a replayed result from an earlier payment
                    // out of this wait.
                    payResultChannel = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    val req = PayReq()
                    req.appId = payReq.appId
                    req.partnerId = payReq.partnerId
                    req.prepayId = payReq.prepayId
                    req.packageValue = payReq.packageValue
                    req.nonceStr = payReq.nonceStr
                    req.timeStamp = payReq.timeStamp
                    req.sign = payReq.sign
                    wxApi?.sendReq(req)
                    -1
                } else {
                    -10
                }
            }
            1 -> { 
                // Plain payments run PayTask.payV2 on the IO dispatcher; a resultStatus of "9000"
                // is emitted as 1 and anything else as -1.
                if (!payReq.isOnlySign()) {
                    val realPrice = payReq.getAliPayParams()
                    Logger2.log("callPay payByAli")
                    payResultChannel = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    getScope(activity).launch {
                        val payResult = withContext(Dispatchers.IO) {
                            PayTask(activity).payV2(realPrice, true)
                        }
                        payResultChannel?.tryEmit(if (payResult["resultStatus"] == "9000") 1 else -1)
                    }
                    -1
                } else if (!PaySdk.isAppInstalled(1)) {
                    -10
                } else {
                    val realPrice = payReq.getAliPayParams()
                    // Removes a callback left by an earlier sign attempt, so two callbacks cannot
                    // both react to the same return.
                    aliLifecycleCallbacks?.let { (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(it) }
                    aliLifecycleCallbacks = null
                    payResultChannel = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    // The sign result is checked when the user comes back to the app. A
                    // FragmentActivity uses its own lifecycle; any other activity gets a
                    // ForegroundActivityCallbacks on the Application, kept in the field so it can
                    // be unregistered.
                    if (activity is FragmentActivity) {
                        openAliCyclePaySignPage(activity)
                    } else {
                        val aliPayLifeCallback = ForegroundActivityCallbacks(activity)
                        this@PayCore.aliLifecycleCallbacks = aliPayLifeCallback
                        (activity.applicationContext as Application).registerActivityLifecycleCallbacks(aliPayLifeCallback)
                    }
                    // A ready alipays start URL is used as it is; any other value is URI-encoded
                    // into the sign_params of a fixed start URL.
                    val toRealPrice = if (realPrice.startsWith("alipays://platformapi/startapp")) {
                        realPrice
                    } else {
                        "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=${Uri.encode(realPrice)}"
                    }
                    Logger2.log("open alipay sign page\n$toRealPrice")
                    try {
                        val uri = Uri.parse(toRealPrice)
                        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                            // NEW_TASK is needed because the intent is started from the
                            // application context, not from an activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        PaySdk.context.startActivity(intent)
                        -1
                    } catch (e: Exception) {
                        // Emitting -1 here makes the wait below return -1 at once instead of
                        // waiting for a resume that may never come.
                        payResultChannel?.tryEmit(-1)
                        -1
                    }
                }
            }
            else -> {
                Logger2.log("callPay payChannel not found")
                return -1
            }
        }
        if (resultErrorType != -1) {
            return resultErrorType
        }
        Logger2.log("callPay payResultFlow ${payResultChannel}")
        if (payResultChannel != null) {
            var result = -1
            Logger2.log("callPay waiting")
            // collectLatest on a SharedFlow never finishes by itself, so the collector cancels its
            // own job after the first value and join then resumes. If the scope is cancelled
            // first, result stays -1.
            getScope(activity).launch {
                payResultChannel?.let {
                    it.collectLatest {
                        Logger2.log("callPay payResult collect $it")
                        result = it
                        // Once this is cleared, later tryEmit calls through the nullable field do
                        // nothing.
                        payResultChannel = null
                        // the first result ends the wait
                        cancel()
                    }
                }
            }.join()
            return result
        }
        Logger2.log("callPay return payResult")
        return -1
    }

    /**
     * The RESUMED block runs on every resume. Its first run only sets the flag, so the check
     * starts on the following resume, which is the return from the sign page, and then cancelling
     * the launch stops the repeat.
     */
    private fun openAliCyclePaySignPage(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // the current resume is skipped; the next one means the user came back from the sign page
            var resumedBefore = false
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (resumedBefore) {
                    checkSubscribeStatus()
                    this@launch.cancel()
                }
                resumedBefore = true
            }
        }
    }

    /**
     * Waits 1 s, then polls getSubscribeInfo(1). renewalStatus 1 emits 1 at once. Otherwise i
     * counts 1, 2, 3, 4 and the loop stops at 4, so there are four queries with 1 s gaps between
     * them (about 4 s of delay in all), and then -4 is emitted.
     */
    suspend fun checkSubscribeStatus() {
        Logger2.log("next resume happen, start check subscribe info")
        var signResult = false
        var i = 0
        delay(1000)
        while (true) {
            Logger2.log("loop check subscribe info, retry count $i")
            val subscribeInfo = PaySkuApi.getSubscribeInfo(1)
            if (subscribeInfo?.renewalStatus == 1) {
                Logger2.log("loop check subscribe info, sign success")
                signResult = true
                break
            }
            i++
            if (i >= 4) {
                break
            } else {
                delay(1000)
            }
        }
        Logger2.log("loop finish, signResult is $signResult")
        payResultChannel?.tryEmit(
            if (!signResult) {
                -4
            } else {
                1
            }
        )
    }

    /**
     * Lets callers remove the Application callback registered for a non-Fragment sign flow.
     */
    fun clearAliLifecycle(activity: Activity) {
        aliLifecycleCallbacks?.let {  (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(it) }
        aliLifecycleCallbacks = null
    }

    /**
     * The enqueued call's UserCallback resumes the coroutine. A null user clears userState and
     * sets the stored VIP flag to false, so neither keeps a stale value.
     */
    suspend fun fetchUser(): User? {
        val url = "${PaySkuApi.baseUrl()}/api/v1/user/info"
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val client = PaySkuApi.httpClient()
        val user = suspendCancellableCoroutine<User?> { csr4 ->
            client.newCall(request).enqueue(UserCallback(csr4))
        }
        if (user != null) {
            userState.value = user
            PrefsStore.isVip = user.isVip()
            return user
        }
        userState.value = null
        PrefsStore.isVip = false
        return user
    }

    /**
     * Appends page as a query parameter only when it is non-null, and returns the list from
     * SkuListCallback unchanged.
     */
    suspend fun fetchSkuList(page: String?, queryAliSubscribe: Boolean): List<Sku>? {
        val pageValue = page
        val tag = PaySkuApi.baseUrl()
        val tag1 = buildString {
            append(tag)
            append("/api/v1/sku/skuAll")
            if (pageValue != null) {
                append("?page=")
                append(pageValue)
            }
        }
        val queryAli = queryAliSubscribe
        val request = Request.Builder()
            .url(tag1)
            .get()
            .build()
        val client = PaySkuApi.httpClient()
        val res = suspendCancellableCoroutine<List<Sku>?> { csr4 ->
            client.newCall(request).enqueue(SkuListCallback(csr4))
        }
        if (queryAli) {
            val aliSubscribeList2 = (res ?: emptyList()).filter {
                it.payChannel == 5
            }
            if (aliSubscribeList2.isNotEmpty()) {
                val aliSubscribeIds = aliSubscribeList2.filter {
                    it.skuType == 2
                }.map { it.thirdSkuId ?: "" }
                val aliSubscribeSignIds = aliSubscribeList2.filter {
                    it.skuType == 1
                }.map { it.thirdSkuId ?: "" }
                val aliSubscribeTestIds = aliSubscribeList2.filter {
                    it.skuType == 3
                }.map { it.thirdSkuId ?: "" }
            }
        }
        return res
    }

    /**
     * A non-blank config version wins. Otherwise the package's versionName is read once and cached
     * in DeviceUtils.cachedString, with "" cached when the lookup throws.
     */
    fun getAppVersionName2(): String {
        val paySdkInitConfig = PaySdk.payConfig
        val appVersionName = paySdkInitConfig.appVersionName
        if (!appVersionName.isNullOrBlank()) {
            return appVersionName
        } else {
            val context = PaySdk.context
            if (DeviceUtils.cachedString == null) {
                if (context != null) {
                    DeviceUtils.cachedString = try {
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        ""
                    }
                }
            }
            return DeviceUtils.cachedString!!
        }
    }
}
