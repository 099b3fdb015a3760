/*
 * Runs a type-0 login with the shared listener, then clears that listener.
 */
package com.tools.pay

/**
 * 通过授权码登录（协程接口），完成后清除 [AlipayLoginHelper.loginListener]
 *
 * @param authCode 授权码
 */
suspend fun loginWithCode(authCode: String) {
    AlipayLoginHelper.requestAlipayLogin(0, authCode, AlipayLoginHelper.loginListener)
    AlipayLoginHelper.loginListener = null
}
