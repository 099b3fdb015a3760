/*
 * Helpers for building OkHttp request bodies from maps and converting dp to pixels.
 */
package com.tools.pay

import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Keeps at most two decimals and truncates, so 3.479 formats as "3.47".
 */
private val decimalFormat = DecimalFormat("#.##").apply { roundingMode = RoundingMode.DOWN }

fun <K, V> Map<K, V>.toFormBody(): RequestBody {
	val builder = FormBody.Builder()
	for ((key, value) in this) {
		// addEncoded sends keys and values as given, so callers must supply already URL-encoded
		// text; toString turns null into "null".
		builder.addEncoded(key.toString(), value.toString())
	}
	return builder.build()
}

fun <K, V> Map<K, V>.toJsonBody(): RequestBody {
	return Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
}

fun dpToPx(dp: Int): Float {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
		Resources.getSystem().displayMetrics)
}
