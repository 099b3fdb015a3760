/*
 * Resumes a suspended coroutine with the user parsed from an OkHttp response, or with null on
 * network failure, an unsuccessful status, a body read error, an empty body or bad JSON.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.User
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class UserCallback(val continuation: CancellableContinuation<User?>) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		e.printStackTrace()
		if (continuation.isActive) continuation.resume(null)
	}

	override fun onResponse(call: Call, response: Response) {
		var user: User? = null
		// A body read failure becomes an empty string, so the flow still reaches the single resume
		// below.
		val json = try {
			if (response.isSuccessful) response.body?.string() ?: "" else ""
		} catch (e: IOException) {
			e.printStackTrace()
			""
		}
		if (json.isNotEmpty()) {
			try {
				//解析用户信息
				val resultResponse = GsonProvider.gson().fromJson<ResultResponse<User>>(json, UserToken().type)
				if (resultResponse?.result is User) user = resultResponse.result
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		if (continuation.isActive) continuation.resume(user)
	}

	class UserToken : TypeToken<ResultResponse<User>>()
}
