/*
 * Turns an asynchronous OkHttp call into a suspended coroutine's result. It resumes the given
 * continuation with the AlipayAuthInfo found in a ResultResponse result field. On network, HTTP or
 * parse failure it prints the error and resumes with null instead of throwing.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.AlipayAuthInfo
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class AlipayAuthCallback(
    private val continuation: CancellableContinuation<AlipayAuthInfo?>
) : Callback {
    /**
     * The isActive check skips resuming a continuation that is already cancelled or completed.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status, a missing body or a read error all become an empty string, which skips
        // parsing below.
        val json = try {
            if (response.isSuccessful) response.body?.string() ?: "" else ""
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        var result: AlipayAuthInfo? = null
        if (json.isNotEmpty()) {
            try {
                // The anonymous TypeToken keeps the generic argument, so Gson builds
                // ResultResponse<AlipayAuthInfo> instead of an erased type.
                val bean: ResultResponse<AlipayAuthInfo>? = GsonProvider.gson.fromJson(
                    json, object : TypeToken<ResultResponse<AlipayAuthInfo>>() {}.type
                )
                val data = bean?.result
                // The is check also rejects a null result field.
                if (data is AlipayAuthInfo) {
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
}
