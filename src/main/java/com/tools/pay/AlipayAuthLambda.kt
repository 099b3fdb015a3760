/*
 * Turns an Alipay auth result into either a login request or a listener error, branching on
 * resultStatus first and resultCode second.
 */
package com.tools.pay

import com.tools.pay.entity.AliAuthResult

/**
 * 处理支付宝认证结果。
 *
 * 这个函数接受一个支付宝认证结果和一个登录监听器作为参数。它处理认证结果，并根据结果向登录监听器发送相应的消息。
 *
 * @param authResult 支付宝认证结果，包含了认证的状态码、认证码等信息。
 * @param listener 登录监听器，用于接收登录结果的回调。
 */
internal suspend fun handleAlipayAuthResult(authResult: AliAuthResult, listener: LoginListener?) {
	// Only status "9000" with resultCode "200" and a non-empty authCode leads to login; for
	// example, status "9000" with code "500" reports error 500, and a non-numeric code falls back
	// to -1.
	when (authResult.resultStatus) {
		"9000" -> {
			val authCode = authResult.authCode ?: ""
			if (authResult.resultCode == "200" && authCode.isNotEmpty()) {
				//请求注册登录
				AlipayLoginHelper.requestAlipayLogin(1, authCode, listener)
			} else {
				listener?.onError(
					authResult.resultCode.toIntOrNull() ?: -1, "",
					PaySdk.context.getString(PayResources.string.pay_sdk_alipay_auth_fail)
				)
			}
		}

		"6001" -> listener?.onError(
			-2, "",
			PaySdk.context.getString(PayResources.string.pay_sdk_alipay_auth_cancel)
		)

		else -> listener?.onError(
			authResult.resultStatus.toIntOrNull() ?: -1, "",
			PaySdk.context.getString(PayResources.string.pay_sdk_alipay_auth_fail)
		)
	}
}
