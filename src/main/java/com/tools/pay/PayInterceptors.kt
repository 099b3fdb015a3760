package com.tools.pay

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Registers this device with the pay backend (ApiHolder.login) before its first request; the
 * login request itself carries the "Register" header and passes straight through.
 */
internal class FeedAdLoadListener : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!PrefsStore.hasRegister && request.header("Register") == null) {
            if (ApiHolder.login()) PrefsStore.hasRegister = true
        }
        return chain.proceed(request)
    }
}

/**
 * Adds the parameters every pay request carries: device token (the user's identity on the
 * backend), app version, package name and platform.
 */
internal class CommonParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("deviceToken", PayCore.getDeviceToken2())
            .header("appVersion", PayCore.getAppVersionName2())
            .header("pkg", PaySdk.context.packageName)
            .header("platform", "android")
            .build()
        return chain.proceed(request)
    }
}

/** Writes each pay request and its status to the SDK log. */
internal class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger2.log("${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
