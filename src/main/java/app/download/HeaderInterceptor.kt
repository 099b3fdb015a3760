package app.download

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor of the app's own API client ([OkHttpClientProvider]). No header of its own can be
 * worked out from its callers, so each request goes on as it was built. (The phone-login client has
 * its own, app.config2.HeaderInterceptor, which needs PhoneLoginHelper to be set up first.)
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
