/*
 * Resumes a suspended coroutine with the package config parsed from an OkHttp response, or with
 * null on network failure, an unsuccessful status, an empty body or a parse error.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.PkgConfig
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class PkgConfigCallback(val continuation: CancellableContinuation<PkgConfig?>) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		e.printStackTrace()
		if (continuation.isActive) continuation.resume(null)
	}

	override fun onResponse(call: Call, response: Response) {
		var pkgConfig: PkgConfig? = null
		val json = if (response.isSuccessful) response.body?.string() ?: "" else ""
		if (json.isNotEmpty()) {
			try {
				//解析SDK配置信息
				val resultResponse = GsonProvider.gson().fromJson<ResultResponse<PkgConfig>>(json, PkgConfigToken().type)
				// A missing or null result leaves pkgConfig null, which still resumes the caller.
				if (resultResponse?.result is PkgConfig) pkgConfig = resultResponse.result
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		if (continuation.isActive) continuation.resume(pkgConfig)
	}

	/**
	 * Captures ResultResponse<PkgConfig> so Gson can deserialize the generic result field.
	 */
	class PkgConfigToken : TypeToken<ResultResponse<PkgConfig>>()
}
