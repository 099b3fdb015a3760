/*
 * Builds a new ApiRequests on each call, so it can serve as a lazy initializer.
 */
package quaronix

import com.lanvovio.input.infra.network.ApiRequests

object NetworkClientFactory : () -> ApiRequests {
    override fun invoke(): ApiRequests {
        return ApiRequests()
    }
}
