package app.api

import org.json.JSONObject
import java.security.MessageDigest

/**
 * The report SDK's signer for statistics: wraps the content with the SHA-256 of the content and the
 * app id, so the receiving server can check it arrived whole.
 */
class ApiResponse(private val appId: String) {
    fun generateSignature(content: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((appId + content).toByteArray())
        val sign = digest.joinToString("") { "%02x".format(it) }
        return JSONObject().put("appId", appId).put("content", content).put("sign", sign).toString()
    }
}
