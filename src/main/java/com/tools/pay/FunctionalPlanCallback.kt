/*
 * Resumes a suspended coroutine with the FunctionalPlan parsed from an OkHttp response, or with
 * null when the call fails, the status is not successful, the body is empty or the JSON does not
 * parse.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.FunctionalPlan
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FunctionalPlanCallback(
    val continuation: CancellableContinuation<Any?>
) : Callback {

    /**
     * The TypeToken subclass captures ResultResponse<FunctionalPlan>, so Gson deserializes the
     * inner result with its real type.
     */
    class FunctionalPlanType : TypeToken<ResultResponse<FunctionalPlan>>()

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        /**
         * Resume only while active, since the coroutine may already have been cancelled.
         */
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var responseBody = ""
        if (response.isSuccessful) {
            responseBody = response.body?.string() ?: ""
        }

        var responseResult: FunctionalPlan? = null
        if (responseBody.isNotEmpty()) {
            try {
                val gson = GsonProvider.get()
                val objectType = FunctionalPlanType().type
                val resultResponse = gson.fromJson<ResultResponse<FunctionalPlan>>(responseBody, objectType)
                val result = resultResponse?.result
                // The is-check also rejects a null result, leaving null to be resumed.
                if (result is FunctionalPlan) {
                    responseResult = result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (continuation.isActive) {
            continuation.resume(responseResult)
        }
    }
}
