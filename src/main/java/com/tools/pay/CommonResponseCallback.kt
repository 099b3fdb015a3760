/*
 * Bridges an OkHttp callback to a suspended coroutine, resuming it with a parsed CommonResponse or
 * with null on any network, HTTP or parse failure.
 */
package com.tools.pay

import com.tools.pay.net.CommonResponse
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class CommonResponseCallback(val continuation: CancellableContinuation<CommonResponse?>) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		// The isActive check skips a continuation that is already cancelled or completed.
		if (continuation.isActive) continuation.resume(null)
	}

	override fun onResponse(call: Call, response: Response) {
		if (response.isSuccessful) {
			try {
				val json = response.body?.string()
				// An empty body string makes Gson return null, so the caller receives null.
				val commonResponse = GsonProvider.gson().fromJson<CommonResponse>(json ?: "", CommonResponse::class.java)
				if (continuation.isActive) continuation.resume(commonResponse)
			} catch (e: Exception) {
				if (continuation.isActive) continuation.resume(null)
			}
		} else {
			if (continuation.isActive) continuation.resume(null)
		}
	}
}
