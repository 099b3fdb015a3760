/*
 * Holds the pay SDK's HTTP clients and its endpoint calls. Two lazily built OkHttp clients share
 * the same connection specs and the common-parameter and logging interceptors. The default client
 * has 20-second timeouts plus an extra FeedAdLoadListener interceptor, and the short client has
 * 10-second timeouts. login and logout block the calling thread and report success as a Boolean.
 * createPayment, auditVip and getSubscribeInfo suspend on an enqueued call and are resumed by a
 * callback class. Every URL starts from baseUrl(), which reads PaySdk.payConfig at call time.
 */
package com.tools.pay

import androidx.annotation.WorkerThread
import app.config.ApiBaseUrls
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.CommonPayReq
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.net.CommonResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

internal object ApiHolder {
    /**
     * Built on first use and then shared by every call that goes through httpClient(). It lists
     * the cleartext spec next to the TLS spec, so both https and http base URLs can be called.
     */
    private val defaultClient: OkHttpClient by lazy {
        val cs = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .allEnabledCipherSuites()
            .build()
        val cs2 = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(listOf(cs, cs2))
            .addInterceptor(FeedAdLoadListener())
            .addInterceptor(CommonParamInterceptor())
            .addInterceptor(LogInterceptor())
            .build()
    }

    /**
     * Only logout uses this client, so logout gives up sooner than the other calls and skips
     * FeedAdLoadListener.
     */
    private val shortClient: OkHttpClient by lazy {
        val cs = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .allEnabledCipherSuites()
            .build()
        val cs2 = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(listOf(cs, cs2))
            .addInterceptor(CommonParamInterceptor())
            .addInterceptor(LogInterceptor())
            .build()
    }

    /**
     * execute() blocks, so this must run off the main thread. It returns true only when the body's
     * message.code is 200. A non-2xx status gives an empty string, Gson returns null for it, and
     * the resulting exception is caught like any other and returns false.
     */
    @WorkerThread
    fun logout(): Boolean {
        val url = "${baseUrl()}/api/v1/user/logout"
        val request = Request.Builder().url(url).get().build()
        return try {
            val response = shortClient.newCall(request).execute()
            val json = if (response.isSuccessful) response.body?.string() ?: "" else ""
            val jsonObj =
                GsonProvider.gson.fromJson(json, JsonObject::class.java).getAsJsonObject("message")
            val code = jsonObj.get("code").asInt
            code == 200
        } catch (e: Exception) {
            false
        }
    }

    @WorkerThread
    fun login(): Boolean {
        // Uses the same success rule as logout, but sends a POST with an empty JSON object and a
        // Register: true header through the default client.
        val url = "${baseUrl()}/api/v1/user/login"
        val reqBody = "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder().url(url).header("Register", "true")
            .post(reqBody)
            .build()
        return try {
            val response = httpClient().newCall(request).execute()
            val json = if (response.isSuccessful) response.body?.string() ?: "" else ""
            val jsonObj =
                GsonProvider.gson.fromJson(json, JsonObject::class.java).getAsJsonObject("message")
            val code = jsonObj.get("code").asInt
            code == 200
        } catch (e: Exception) {
            false
        }
    }

    fun baseUrl(): String {
        // The environment is checked on every call, so a config change affects later requests.
        // Outside the sandbox, ApiBaseUrls.baseUrlOr is given a fallback address.
        return if (PaySdk.payConfig.environment == SandBox) {
            //沙箱模式
            ApiBaseUrls.baseUrl()
        } else {
            ApiBaseUrls.baseUrlOr("https://pay-api.example")
        }
    }

    fun httpClient(): OkHttpClient {
        return defaultClient
    }

    suspend fun createPayment(
        skuId: String,
        customData: Map<Any, Any>?,
    ): CommonPayReq? {
        val url = "${baseUrl()}/api/v1/sku/payment/pay"
        // payType and supportSignFirst are always 1.
        val reqParams = mutableMapOf<String, Any>(
            Pair("skuId", skuId),
            Pair("payType", 1),
            Pair("supportSignFirst", 1),
        )
        // customData goes into the map as an already serialised JSON string, not as a map.
        if (customData != null) {
            val customDataJson = GsonProvider.gson.toJson(customData)
            reqParams["customData"] = customDataJson
        }
        // The request is built and enqueued inside the suspend block. CommonPayCallback later
        // resumes it with the parsed order, or with null.
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url).post(reqParams.toJsonBody()).build()
            httpClient().newCall(request).enqueue(CommonPayCallback(continuation))
        }
    }

    suspend fun auditVip(name: String, pwd: String): Boolean {
        val url = "${baseUrl()}/api/v1/vip/audit"
        val reqParams = mapOf(Pair("name", name), Pair("pwd", pwd))
        // The result is false when the callback gives null, when message is null or when isSuccess
        // is null. Otherwise it is the isSuccess value.
        return suspendCancellableCoroutine<CommonResponse?> { continuation ->
            val request = Request.Builder().url(url)
                .post(reqParams.toJsonBody())
                .build()
            httpClient().newCall(request).enqueue(CommonResponseCallback(continuation))
        }?.message?.isSuccess ?: false
    }

    //获取用户订阅信息
    suspend fun getSubscribeInfo(payChannel: Int?): SubscribeInfo? {
        var url = "${baseUrl()}/api/v1/user/subscribe/info"
        // The parameter is added only when given. For example, payChannel 2 yields
        // .../user/subscribe/info?payChannel=2, and null leaves no query string.
        if (payChannel != null) url += "?payChannel=$payChannel"
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url)
                .get()
                .build()
            httpClient().newCall(request).enqueue(SubscribeInfoCallback(continuation))
        }
    }

    /**
     * Follows the same flow as AlipayAuthCallback: a network failure, a non-2xx status, an
     * unreadable body or a result of another type all resume with null.
     */
    class SubscribeInfoCallback(
        private val continuation: CancellableContinuation<SubscribeInfo?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // A failed body read is logged and treated as an empty response, so the continuation
            // is still resumed below.
            val json = try {
                if (response.isSuccessful) response.body?.string() ?: "" else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            var result: SubscribeInfo? = null
            if (json.isNotEmpty()) {
                try {
                    val bean: ResultResponse<SubscribeInfo>? = GsonProvider.gson.fromJson(
                        json, SubscribeInfoTypeToken().type
                    )
                    val data = bean?.result
                    if (data is SubscribeInfo) {
                        result = data
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Resuming only while active keeps a cancelled getSubscribeInfo from being resumed.
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

        /**
         * A named subclass keeps the full generic type ResultResponse<SubscribeInfo> for Gson.
         */
        class SubscribeInfoTypeToken : TypeToken<ResultResponse<SubscribeInfo>>()
    }

    /**
     * Resumes the createPayment coroutine with the result field read as CommonPayReq, or with null
     * on any failure.
     */
    class CommonPayCallback(
        private val continuation: CancellableContinuation<CommonPayReq?>
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            e.printStackTrace()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // An empty string here means no parse is attempted, and the result stays null.
            val json = try {
                if (response.isSuccessful) response.body?.string() ?: "" else ""
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
            var result: CommonPayReq? = null
            if (json.isNotEmpty()) {
                try {
                    val bean: ResultResponse<CommonPayReq>? = GsonProvider.gson.fromJson(
                        json, CommonPayTypeToken().type
                    )
                    val data = bean?.result
                    if (data is CommonPayReq) {
                        result = data
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

        /**
         * A named subclass, so Gson receives ResultResponse<CommonPayReq> with its type argument
         * intact.
         */
        class CommonPayTypeToken : TypeToken<ResultResponse<CommonPayReq>>()
    }
}
