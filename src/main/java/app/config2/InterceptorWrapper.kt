package app.config2

import app.deviceid.OaidProvider
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/** Logs each login request and its reply through the logger's level rules (bodies only with the log flag on). */
class InterceptorWrapper(private val logger: OaidProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        OaidProvider.log(HttpLoggingInterceptor.Level.BASIC, "--> ${request.method} ${request.url}")
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        OaidProvider.log(HttpLoggingInterceptor.Level.BASIC, "<-- ${response.code} ${request.url} (${tookMs}ms) mode=${logger.mode}")
        OaidProvider.log(HttpLoggingInterceptor.Level.BODY, response.peekBody(1024 * 1024).string())
        return response
    }
}
