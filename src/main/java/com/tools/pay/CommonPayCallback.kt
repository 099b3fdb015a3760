/*
 * Bridges an OkHttp callback into a suspended coroutine, resuming it with a parsed CommonPayReq or
 * with null. A failed call, a non-successful status, an unreadable or empty body, a parse error or
 * a null result all end in null, so the caller cannot tell these cases apart.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.CommonPayReq
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CommonPayCallback(
    val continuation: CancellableContinuation<Any?>
) : Callback {
    /**
     * Subclassing TypeToken keeps the generic argument, so Gson can build the nested result with
     * its real type.
     */
    class CommonPayType : TypeToken<ResultResponse<CommonPayReq>>()

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var responseBody = ""
        if (response.isSuccessful) {
            responseBody = try {
                response.body?.string() ?: ""
            } catch (e: IOException) {
                onFailure(call, e)
                return
            }
        }

        var responseResult: CommonPayReq? = null
        if (responseBody.isNotEmpty()) {
            try {
                val gson = GsonProvider.get()
                val objectType = CommonPayType().type
                val resultResponse = gson.fromJson<ResultResponse<CommonPayReq>>(responseBody, objectType)
                val result = resultResponse?.result
                if (result is CommonPayReq) {
                    responseResult = result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The isActive check skips resuming a continuation that was cancelled or already
        // completed.
        if (continuation.isActive) {
            continuation.resume(responseResult)
        }
    }
}
