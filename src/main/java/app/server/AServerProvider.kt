package app.server

import android.content.Context
import app.config.ApiBaseUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The report SDK's statistics upload; [region] 2 is the overseas server, 3 the domestic one (both
 * under the configured API base URL here).
 */
class AServerProvider(private val region: Int) {
    /** Posts [statistics] and returns the server's answer, or null when it refused them. */
    fun sendStatistics(headers: Map<String, String>?, context: Context, statistics: String): JSONObject? {
        val default = if (region == 2) "https://stats-overseas.example" else "https://stats.example"
        val builder = Request.Builder()
            .url(ApiBaseUrls.baseUrlOr(default) + "/api/v1/event")
            .post(statistics.toRequestBody("application/json;charset=utf-8".toMediaType()))
        headers?.forEach { (name, value) -> builder.header(name, value) }
        client.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) return null
            val answer = JSONObject(response.body?.string() ?: return null)
            return if (answer.optInt("ret", 200) == 200) answer else null
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
