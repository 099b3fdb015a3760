/*
 * Retrofit interface for the login endpoints: each suspend function posts a OneKeyLoginRequestBean
 * body and returns the parsed OneKeyLoginResultBean. The paths have no leading slash, so they
 * resolve against the base URL of the Retrofit instance that creates the interface.
 */
package app.phonelogin.api

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The login HTTP API: SMS code request and check, and the carrier-token (one-key) login. */
interface OneKeyLoginApi {

    /**
     * Unlike the other two calls, this one sends clientId and clientSecret headers rather than
     * appId and appKey.
     */
    @POST("api/v1/login/sms/code")
    suspend fun getVerifyCode(
        @Header("clientId") clientId: String?,
        @Header("clientSecret") clientSecret: String?,
        @Header("platform") platform: String,
        @Header("loginType") loginType: Int,
        @Body body: OneKeyLoginRequestBean,
    ): OneKeyLoginResultBean

    @POST("api/v1/login/sms/check")
    suspend fun checkVerifyCode(
        @Header("appId") appId: String?,
        @Header("appKey") appKey: String?,
        @Header("platform") platform: String,
        @Header("loginType") loginType: Int,
        @Body body: OneKeyLoginRequestBean,
    ): OneKeyLoginResultBean

    @POST("api/v1/login/onekey")
    suspend fun login(
        @Header("appId") appId: String?,
        @Header("appKey") appKey: String?,
        @Header("platform") platform: String,
        @Header("loginType") loginType: Int,
        @Body body: OneKeyLoginRequestBean,
    ): OneKeyLoginResultBean
}
