/*
 * Resumes a suspended coroutine with the SKU list parsed from an OkHttp response; a failed call, a
 * non-success status, an unreadable or empty body, or bad JSON yields null instead.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class SkuListCallback(val continuation: CancellableContinuation<List<Sku>?>) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		e.printStackTrace()
		if (continuation.isActive) continuation.resume(null)
	}

	override fun onResponse(call: Call, response: Response) {
		var skuList: List<Sku>? = null
		val json = try {
			if (response.isSuccessful) response.body?.string() ?: "" else ""
		} catch (e: IOException) {
			e.printStackTrace()
			""
		}
		if (json.isNotEmpty()) {
			try {
				//解析产品信息列表
				val resultResponse = GsonProvider.gson().fromJson<ResultResponse<List<Sku>>>(json, SkuListToken().type)
				// Only the outer type is checked at runtime, since element types come from
				// SkuListToken; an empty JSON array is passed on as an empty list rather than
				// null.
				if (resultResponse?.result is List<*>) skuList = resultResponse.result
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		if (continuation.isActive) continuation.resume(skuList)
	}

	class SkuListToken : TypeToken<ResultResponse<List<Sku>>>()
}
