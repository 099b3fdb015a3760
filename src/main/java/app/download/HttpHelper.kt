/*
 * Runs blocking OkHttp calls and turns each one into an ApiResult. get and post stamp each request
 * with the current time, which then serves as the session id in every result and log line.
 * executeRequest yields either a SuccessResult holding the still-open Response or a SessionError,
 * and parseResponse reads the body, hands it to a ResponseParser and closes the response. get
 * alone returns the unparsed result, so its caller must pass it to parseResponse or close the body
 * itself.
 */
package app.download

import android.util.Log
import app.deviceid.UrlBuilder
import com.lanvovio.input.infra.network.ResponseParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import kotlin.text.isBlank

private const val TAG = "HttpHelper"

class HttpHelper(val httpClient: OkHttpClient) {

    fun get(baseUrl: String, subPath: String = "", query: Map<String, String> = emptyMap()): ApiResult {
        val systemClock = System.currentTimeMillis()
        val url = UrlBuilder.buildUrl(baseUrl, subPath, query)
        Log.d(TAG, "http get($systemClock): $url")
        val build = Request.Builder().get().url(url).build()
        return executeRequest(build, systemClock)
    }

    fun post(baseUrl: String, subPath: String, query: Map<String, String>, jsonBody: String?, parser: ResponseParser): ApiResult {
        val systemClock = System.currentTimeMillis()
        // A null jsonBody sends the query as form fields, so the URL is built without it; with
        // JSON the query goes into the URL instead. For example, query {a=1} with no JSON gives a
        // bare URL and the form field a=1.
        val url = if (jsonBody == null) UrlBuilder.buildUrl(baseUrl, subPath, emptyMap()) else UrlBuilder.buildUrl(baseUrl, subPath, query)
        Log.d(TAG, "http post($systemClock): $url")
        val body = if (jsonBody == null) {
            val form = FormBody.Builder()
            query.forEach { (k, v) -> form.add(k, v) }
            form.build()
        } else {
            jsonBody.toRequestBody("application/json;charset=utf-8".toMediaType())
        }
        val build = Request.Builder().post(body).url(url).build()
        val result = executeRequest(build, systemClock)
        return parseResponse(result, parser)
    }

    fun getParsed(baseUrl: String, subPath: String, query: Map<String, String>, parser: ResponseParser): ApiResult {
        val result = get(baseUrl, subPath, query)
        return parseResponse(result, parser)
    }

    /**
     * A success body is read once and passed to the parser with the HTTP code and session id. A
     * blank or unreadable body becomes SessionError 100401 with the same session id. An incoming
     * SessionError is logged and returned unchanged.
     */
    fun parseResponse(result: ApiResult, parser: ResponseParser): ApiResult {
        return when (result) {
            is SuccessResult -> {
                val response = result.data as Response
                try {
                    val string = response.body?.string().orEmpty()
                    if (string.isBlank()) {
                        val error = SessionError(result.sessionId, 100401)
                        error.message = "response body is empty"
                        error
                    } else {
                        parser.parseResponse(response.code, string, result.sessionId)
                    }
                } catch (e: Exception) {
                    val error = SessionError(result.sessionId, 100401)
                    error.message = "response body parse failed: ${e.message}"
                    error.cause = e
                    error
                } finally {
                    // Closing here on every path releases the response that executeRequest left
                    // open.
                    response.close()
                }
            }
            is SessionError -> {
                Log.d(TAG, result.message)
                result.cause?.printStackTrace()
                result
            }
        }
    }

    private fun executeRequest(request: Request, start: Long): ApiResult {
        // A successful response stays open; the caller reads and closes it.
        val response = try {
            val response = httpClient.newCall(request).execute()
            // Only a 2xx response returns early, still open. Any other response falls through to
            // the error block below.
            if (response.isSuccessful) {
                val success = SuccessResult(response.code, start, response)
                Log.d(TAG, "http request($start) succeed.")
                return success
            }
            response
        } catch (e: Exception) {
            // Any exception thrown while creating or executing the call is mapped to code 100400
            // with the exception kept as cause.
            return requestFailed(start, e)
        }
        // A non-2xx response becomes a SessionError keyed by its HTTP status. Its body is closed
        // quietly because nothing reads it.
        return try {
            val error = SessionError(start, response.code)
            error.message = "http request($start) error(${response.code})"
            Log.d(TAG, "http request($start) failed(${response.code}).")
            error
        } catch (e: Exception) {
            requestFailed(start, e)
        } finally {
            response.closeQuietly()
        }
    }

    /**
     * The exception is kept as cause so that parseResponse can print its stack trace later.
     */
    private fun requestFailed(start: Long, e: Exception): ApiResult {
        val error = SessionError(start, 100400)
        error.message = "http request failed: ${e.message}"
        error.cause = e
        Log.d(TAG, "http request($start) failed: ${e.message}")
        return error
    }

}
