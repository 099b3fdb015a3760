/*
 * Starts the OpenAlipay authorization through an auth session, and turns an auth code from either
 * path into a login request against the pay server. startAlipayAuth gives the session a callback
 * built from the listener. onAlipayAuthResult takes the result code and bundle and, on 9000 with
 * data, runs requestAlipayLogin with type 1 to completion inside runBlocking. requestAlipayLogin
 * posts to the login endpoint; on success it fetches the user and calls onSuccess, otherwise it
 * maps the server's error into onError. The mutable loginListener field is shared with
 * runAlipayAuth and loginWithCode.
 */
package com.tools.pay

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import app.dialog.AuthResultCallback
import app.util2.AppContextProvider
import bizcontext.AuthRequest
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tools.pay.net.CommonResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import ad.loader.AuthSession
import app.text.StringUtils
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 支付宝登录辅助类
 *
 * 处理支付宝 OpenAlipay 授权登录及其结果。
 */
object AlipayLoginHelper {
    var wxApi: IWXAPI? = null  // 微信 API 实例
    var requestCode = 0    // 请求码
    /**
     * Set by runAlipayAuth just before loginWithCode, and cleared by loginWithCode once its
     * request finishes; startAlipayAuth passes its listener directly instead.
     */
    var loginListener: LoginListener? = null      // 登录监听器
    var authCodeListener: AuthCodeListener? = null // 授权码监听器

    /**
     * 启动支付宝授权
     *
     * @param activity 调用方的 Activity
     * @param authInfo 授权参数
     * @param listener 登录结果回调
     */
    suspend fun startAlipayAuth(activity: Activity, authInfo: String, listener: LoginListener?) {
        val session = AuthSession(activity)
        // The auth parameters become the query of the Alipay auth web URL; dataStr is the map's
        // toString form, {url=...}.
        val map = mapOf("url" to "https://authweb.alipay.com/auth?$authInfo")
        val callback = AuthResultCallback(listener)
        val dataStr = map.toString()
        // A local string prefixed with oa-; it shadows the object's requestCode field, which stays
        // unchanged.
        val requestCode = "oa-${StringUtils.randomString(2)}"
        val request = AuthRequest(session.activity, dataStr, requestCode)
        session.callback = callback
        // This method makes no listener call when prepare returns false.
        if (session.prepare(request, map)) {
            AppContextProvider.startAuth(session.activity, request, "", request.bizData)
        }
    }

    /**
     * 处理支付宝授权结果
     *
     * @param listener 回调监听器
     * @param resultCode 结果码
     * @param memo 结果信息
     * @param resultData 结果数据
     */
    fun onAlipayAuthResult(listener: LoginListener?, resultCode: Int, memo: String?, resultData: Bundle?) {
        com.tools.pay.Logger2.log("alipay OpenAuthTask result code=$resultCode msg=$memo bundle=$resultData")
        // A 9000 code with a null bundle falls to the else branch and reports onError(9000, ...);
        // a missing auth_code still sends a login with an empty code.
        if (resultCode == 9000 && resultData != null) {
            val authCode = resultData.getString("auth_code") ?: ""
            runBlocking(EmptyCoroutineContext) {
                requestAlipayLogin(1, authCode, listener)
            }
        } else if (listener != null) {
            listener.onError(resultCode, "", PaySdk.context.getString(PayResources.string.pay_sdk_alipay_auth_fail))
        }
    }

    /**
     * 请求登录接口
     *
     * @param loginType 登录类型
     * @param payAuthCode 授权码
     * @param loginListener 登录监听器
     */
    suspend fun requestAlipayLogin(loginType: Int, payAuthCode: String, loginListener: LoginListener?) {
        // The auth code is URI-encoded into the query; the type is 1 from the OpenAlipay path and
        // 0 from loginWithCode.
        val url = "${PaySkuApi.baseUrl()}/api/v1/user/login?type=$loginType&thirdPlatformCode=${Uri.encode(payAuthCode)}"
        val req = emptyMap<String, String>()
        val resp = suspendCancellableCoroutine<CommonResponse?> { cont ->
            val builder = Request.Builder().url(url)
            // The login parameters travel in the query string, so the POST body is built from an
            // empty map.
            builder.post(req.toJsonBody())
            val request = builder.build()
            PaySkuApi.httpClient().newCall(request).enqueue(CommonResponseCallback(cont))
        }
        val message = resp?.message

        // Success needs a non-null response, a non-null message and isSuccess; a null response
        // reaches onError with code -1 and empty info.
        if (resp != null && message != null && message.isSuccess) {
            // 登录成功，获取用户信息
            val user = PayCore.fetchUser()
            loginListener?.onSuccess(user)
        } else {
            // 登录失败，处理特定错误码
            val errorMsg = when {
                // Only code 300 with H3016 or H3017 selects a specific message, e.g. 300 with
                // H3017 gives onError(300, "H3017", both-VIP text); every other failure uses the
                // generic login failure string.
                resp != null && resp.message?.code == 300 -> when (resp.message?.messageInfo) {
                    "H3016" -> PaySdk.context.getString(PayResources.string.pay_sdk_login_conflict)
                    "H3017" -> PaySdk.context.getString(PayResources.string.pay_sdk_login_both_vip)
                    else -> PaySdk.context.getString(PayResources.string.pay_sdk_login_fail)
                }
                else -> PaySdk.context.getString(PayResources.string.pay_sdk_login_fail)
            }
            loginListener?.onError(resp?.message?.code ?: -1, resp?.message?.messageInfo ?: "", errorMsg)
        }
    }

}
