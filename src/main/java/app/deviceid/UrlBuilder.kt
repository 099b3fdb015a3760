package app.deviceid

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object UrlBuilder {
    /** baseUrl joined with subPath (one slash between them) and the query appended, encoded. */
    @JvmStatic
    fun buildUrl(baseUrl: String, subPath: String, query: Map<String, String>): HttpUrl {
        val url = if (subPath.isEmpty()) baseUrl else baseUrl.trimEnd('/') + "/" + subPath.trimStart('/')
        val builder = url.toHttpUrl().newBuilder()
        query.forEach { (k, v) -> builder.addQueryParameter(k, v) }
        return builder.build()
    }
}
