/*
 * Turns an OkHttp callback into one resumption of a suspended coroutine, carrying the
 * FunctionalPlanGroup found in the response, or null on a failed call, unsuccessful status, empty
 * body or parse error.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.FunctionalPlanGroup
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FunctionalPlanGroupCallback(
    val continuation: CancellableContinuation<Any?>
) : Callback {

    /**
     * Capturing the full generic type lets Gson fill result as a FunctionalPlanGroup rather than a
     * generic map.
     */
    class FunctionalPlanGroupType : TypeToken<ResultResponse<FunctionalPlanGroup>>()

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        var responseBody = ""
        if (response.isSuccessful) {
            responseBody = response.body?.string() ?: ""
        }

        var responseResult: FunctionalPlanGroup? = null
        if (responseBody.isNotEmpty()) {
            try {
                val gson = GsonProvider.get()
                val objectType = FunctionalPlanGroupType().type
                val resultResponse = gson.fromJson<ResultResponse<FunctionalPlanGroup>>(responseBody, objectType)
                val result = resultResponse?.result
                if (result is FunctionalPlanGroup) {
                    responseResult = result
                }
            } catch (e: Exception) {
                // Parse errors are only logged; responseResult stays null and the coroutine still
                // resumes below.
                e.printStackTrace()
            }
        }

        // Skipping the resume when inactive avoids touching a continuation that was cancelled
        // while the request ran.
        if (continuation.isActive) {
            continuation.resume(responseResult)
        }
    }
}
