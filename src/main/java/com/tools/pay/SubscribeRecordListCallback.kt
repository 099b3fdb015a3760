/*
 * Resumes a suspended coroutine with the subscription records parsed from an OkHttp response, or
 * with null when the call fails, the status is unsuccessful, the body is empty or the JSON cannot
 * be parsed.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.SubscribeRecord
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class SubscribeRecordListCallback(val continuation: CancellableContinuation<List<SubscribeRecord>?>) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		e.printStackTrace()
		if (continuation.isActive) continuation.resume(null)
	}

	override fun onResponse(call: Call, response: Response) {
		var records: List<SubscribeRecord>? = null
		val json = if (response.isSuccessful) response.body?.string() ?: "" else ""
		if (json.isNotEmpty()) {
			try {
				//解析订阅记录列表
				val resultResponse = GsonProvider.gson().fromJson<ResultResponse<List<SubscribeRecord>>>(json, SubscribeRecordListToken().type)
				// A null result leaves records null, while an empty array resumes with an empty
				// list.
				if (resultResponse?.result is List<*>) records = resultResponse.result
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		if (continuation.isActive) continuation.resume(records)
	}

	/**
	 * Keeps List<SubscribeRecord> as a runtime type for Gson.
	 */
	class SubscribeRecordListToken : TypeToken<ResultResponse<List<SubscribeRecord>>>()
}
