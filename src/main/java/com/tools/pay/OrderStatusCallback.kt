/*
 * Resumes a suspended coroutine with the order status parsed from an OkHttp response, or with null
 * when the call fails, the status is unsuccessful, the body is empty or unreadable, or parsing
 * fails.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.PayOrderStatus
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class OrderStatusCallback(val continuation: CancellableContinuation<PayOrderStatus?>) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		e.printStackTrace()
		if (continuation.isActive) continuation.resume(null)
	}

	override fun onResponse(call: Call, response: Response) {
		var payOrderStatus: PayOrderStatus? = null
		val json = try {
			if (response.isSuccessful) response.body?.string() ?: "" else ""
		} catch (e: IOException) {
			e.printStackTrace()
			""
		}
		if (json.isNotEmpty()) {
			try {
				//解析订单状态信息
				val resultResponse = GsonProvider.gson().fromJson<ResultResponse<PayOrderStatus>>(json, OrderStatusToken().type)
				// The is-check also rejects a null result, leaving payOrderStatus null.
				if (resultResponse?.result is PayOrderStatus) payOrderStatus = resultResponse.result
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		if (continuation.isActive) continuation.resume(payOrderStatus)
	}

	/**
	 * A TypeToken subclass keeps the generic type ResultResponse<PayOrderStatus> available to Gson
	 * at runtime.
	 */
	class OrderStatusToken : TypeToken<ResultResponse<PayOrderStatus>>()
}
