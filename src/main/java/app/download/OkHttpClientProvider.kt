/*
 * Builds a new OkHttpClient on each invoke, with 15-second connect and read timeouts and a
 * HeaderInterceptor on every call.
 */
package app.download

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .build()
    }
}
