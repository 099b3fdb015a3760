package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.net.CommonResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume

/** The pay API: requests go through [ApiHolder]'s client and base URL. */
internal typealias PaySkuApi = ApiHolder

/**
 * Runs the request and parses the answer: a [CommonResponse] type is read from the whole body,
 * any other type from the body's "result". Network, status or parse failures give null.
 */
internal suspend inline fun <reified T> OkHttpClient.execute(request: Request): T? {
    val type = object : TypeToken<T>() {}.type
    val whole = CommonResponse::class.java.isAssignableFrom(TypeToken.get(type).rawType)
    val parseType = if (whole) type else TypeToken.getParameterized(ResultResponse::class.java, type).type
    return suspendCancellableCoroutine { cont ->
        newCall(request).enqueue(ParsedCallback<T>(cont, parseType, whole))
    }
}

/** POSTs the params as a JSON body and parses the answer like [execute]. */
internal suspend inline fun <reified T> ApiHolder.doPost(url: String, params: Map<String, Any?>): T? =
    httpClient().execute<T>(Request.Builder().url(url).post(params.toJsonBody()).build())

internal class ParsedCallback<T>(
    private val continuation: CancellableContinuation<T?>,
    private val type: Type,
    private val whole: Boolean
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) continuation.resume(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        val json = try {
            if (response.isSuccessful) response.body?.string() ?: "" else ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        var result: T? = null
        if (json.isNotEmpty()) {
            try {
                val parsed: Any? = GsonProvider.gson.fromJson<Any?>(json, type)
                result = (if (whole) parsed else (parsed as? ResultResponse<*>)?.result) as T?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (continuation.isActive) continuation.resume(result)
    }
}

/** Answers of fire-and-forget reports are only logged. */
internal class AdListener : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger2.log("report failed ${call.request().url} $e")
    }

    override fun onResponse(call: Call, response: Response) {
        Logger2.log("report ${call.request().url} ${response.code}")
        response.close()
    }
}
