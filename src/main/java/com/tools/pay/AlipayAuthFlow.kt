/*
 * Fetches Alipay authorization parameters from the pay server and runs one of two authorization
 * paths, reporting the outcome through the given LoginListener. AlipayAuthCallback bridges the
 * asynchronous HTTP GET into the coroutine by resuming the continuation. A missing or empty
 * authInfo ends the flow with error -3. Parameters containing auth_type=PURE_OAUTH_SDK go to
 * AlipayLoginHelper.startAlipayAuth. Other parameters run the SDK AuthTask and, on success, pass
 * the decoded auth code to loginWithCode, which reads its listener from
 * AlipayLoginHelper.loginListener, so that field must be set first.
 */
package com.tools.pay

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import com.tools.pay.entity.AliAuthResult
import com.tools.pay.entity.AlipayAuthInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URLDecoder

/**
 * 运行支付宝授权流程（协程接口）
 *
 * 流程：请求授权参数 → 调用支付宝授权
 * 结果通过 [LoginListener] 回调。
 *
 * @param activity 调用方的 Activity
 * @param loginListener 登录结果监听器
 */
suspend fun runAlipayAuth(activity: Activity, loginListener: LoginListener?) {
    val url = "${PaySkuApi.baseUrl()}/api/v1/user/ali/auth/param"
    val resp = suspendCancellableCoroutine<AlipayAuthInfo?> { cont ->
        val request = Request.Builder().url(url).get().build()
        PaySkuApi.httpClient().newCall(request).enqueue(AlipayAuthCallback(cont))
    }
    val authInfo = resp?.authInfo.orEmpty()
    if (authInfo.isEmpty()) {
        withContext(Dispatchers.Main) {
            loginListener?.onError(-3, "", PaySdk.context.getString(PayResources.string.pay_sdk_alipay_param_fail))
        }
        return
    }
    // 判断是常规授权信息参数 还是 OpenAlipay授权协议参数
    if (authInfo.contains("auth_type=PURE_OAUTH_SDK")) {
        // OpenAlipay 授权流程
        AlipayLoginHelper.startAlipayAuth(activity, authInfo, loginListener)
    } else {
        // 直接使用授权信息参数调用支付宝 SDK 授权
        val authResult = AuthTask(activity).authV2(authInfo, true)
        val aliAuthResult = com.tools.pay.entity.AliAuthResult(authResult, true)
        Logger2.log("alipay AuthTask authV2 result $aliAuthResult")
        withContext(Dispatchers.Main) {
            // Success needs both resultStatus 9000 and resultCode 200; any other pair, including
            // null values, reports -1.
            if (TextUtils.equals(aliAuthResult.resultStatus, "9000") && TextUtils.equals(aliAuthResult.resultCode, "200")) {
                runCatching {
                    // A null auth code decodes to an empty string; a malformed percent escape
                    // makes URLDecoder throw, and onFailure reports that as -2.
                    val authCode = URLDecoder.decode(aliAuthResult.authCode ?: "", "UTF-8")
                    // loginWithCode reports through AlipayLoginHelper.loginListener.
                    AlipayLoginHelper.loginListener = loginListener
                    loginWithCode(authCode)
                }.onFailure {
                    Logger2.log("login error $it")
                    loginListener?.onError(-2, "", PaySdk.context.getString(PayResources.string.pay_sdk_login_fail))
                }
            } else {
                loginListener?.onError(-1, "", PaySdk.context.getString(PayResources.string.pay_sdk_alipay_auth_fail))
            }
        }
    }
}
