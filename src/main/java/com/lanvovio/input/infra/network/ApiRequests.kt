/*
 * Performs GET requests whose JSON is decoded into a BusinessResult and reshapes the outcome for
 * callers. fetchEntity and fetchList differ only in the parser handed to HttpHelper.getParsed, one
 * clazz value or a list of them. The result then goes through unwrapResponse, which lifts a
 * business success payload into a SuccessResult and turns a business error into a SessionError.
 */
package com.lanvovio.input.infra.network

import app.deviceid.AppAccessor
import app.download.ApiResult
import app.download.HttpHelper
import app.download.OkHttpClientProvider
import app.download.SessionError
import app.download.SuccessResult
import okhttp3.OkHttpClient

class ApiRequests {

    private val clientLazy: Lazy<OkHttpClient> = lazy(OkHttpClientProvider)

    fun fetchEntity(
        entityClazz: Class<*>,
        baseUrl: String,
        subPath: String,
        query: Map<String, String> = emptyMap()
    ): ApiResult {
        // A new HttpHelper over AppAccessor.httpClient is created for each call.
        val helper = HttpHelper(AppAccessor.httpClient)
        val parser = EntityResponseParser(entityClazz)
        return unwrapResponse(helper.getParsed(baseUrl, subPath, query, parser))
    }

    fun fetchList(
        entityClazz: Class<*>,
        baseUrl: String,
        subPath: String,
        query: Map<String, String> = emptyMap()
    ): ApiResult {
        val helper = HttpHelper(AppAccessor.httpClient)
        val parser = ListResponseParser(entityClazz)
        return unwrapResponse(helper.getParsed(baseUrl, subPath, query, parser))
    }

    /**
     * A SuccessResult here must carry a BusinessResult as data or the cast throws; code and
     * sessionId are kept, so for example ret 401 becomes SessionError(sessionId, 401).
     */
    fun unwrapResponse(response: ApiResult): ApiResult {
        return when (response) {
            is SuccessResult -> when (val business = response.data as BusinessResult<*>) {
                is BusinessResult.Success<*> -> SuccessResult(
                    response.code,
                    response.sessionId,
                    business.result
                )
                is BusinessResult.Error -> SessionError(
                    response.sessionId,
                    business.ret
                )
            }
            is SessionError -> response
        }
    }

    /**
     * Applies the same mapping as unwrapResponse to an already fetched result.
     */
    fun unwrapBusinessResult(response: ApiResult): ApiResult {
        return when (response) {
            is SuccessResult -> when (val business = response.data as BusinessResult<*>) {
                is BusinessResult.Success<*> -> SuccessResult(
                    response.code,
                    response.sessionId,
                    business.result
                )
                is BusinessResult.Error -> SessionError(
                    response.sessionId,
                    business.ret
                )
            }
            is SessionError -> response
        }
    }
}
