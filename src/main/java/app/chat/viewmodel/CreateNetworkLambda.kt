/*
 * Factory that builds a new ApiRequests on each invoke.
 */
package app.chat.viewmodel

import com.lanvovio.input.infra.network.ApiRequests

object CreateNetworkLambda : Function0<ApiRequests> {
    override fun invoke(): ApiRequests {
        return ApiRequests()
    }
}
