/*
 * Parses in two passes: the top-level map fills resultStatus, result and memo, then the result
 * string is split into pairs to fill resultCode, authCode and alipayOpenId. Keys outside these are
 * ignored, and a null map leaves every field at its default.
 */
package com.tools.pay.entity

import android.text.TextUtils

/**
 * Alipay AuthTask.authV2's answer: resultStatus and memo, and from the "result" string
 * (key=value pairs joined by &) the resultCode and auth_code.
 */
class AliAuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    var resultStatus: String = ""
    var memo: String? = null
    var result: String? = null
    var resultCode: String = ""
    var authCode: String? = null
    var alipayOpenId: String? = null

    init {
        rawResult?.forEach { (key, value) ->
            when {
                TextUtils.equals(key, "resultStatus") -> resultStatus = value
                TextUtils.equals(key, "result") -> result = value
                TextUtils.equals(key, "memo") -> memo = value
            }
        }
        // With removeBrackets true, result_code="200"&auth_code="abc" gives resultCode 200 and
        // authCode abc; a pair without '=' yields an empty value.
        result?.split("&")?.forEach { pair ->
            val k = pair.substringBefore("=")
            val v = pair.substringAfter("=", "").let { if (removeBrackets) removeBrackets(it) else it }
            when (k) {
                "alipay_open_id" -> alipayOpenId = v
                "auth_code" -> authCode = v
                "result_code" -> resultCode = v
            }
        }
    }

    /**
     * Strips at most one leading and one trailing double quote, each on its own, so a lone opening
     * quote is still removed.
     */
    private fun removeBrackets(value: String): String {
        var str = value
        if (str.startsWith("\"")) str = str.substring(1)
        if (str.endsWith("\"")) str = str.substring(0, str.length - 1)
        return str
    }

    override fun toString(): String =
        "authCode={$authCode}; resultStatus={$resultStatus}; memo={$memo}; result={$result}"
}
