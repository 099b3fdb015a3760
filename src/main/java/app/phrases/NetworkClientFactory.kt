/*
 * Creates a fresh API request client on each call, serving as a lazy initializer.
 */
package app.phrases

import com.lanvovio.input.infra.network.ApiRequests

object NetworkClientFactory : Function0<ApiRequests> {
    override fun invoke(): ApiRequests {
        return ApiRequests()
    }
}
