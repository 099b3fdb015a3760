package app.deviceid

import app.download.OkHttpClientProvider
import com.valrarex.input.InputApp
import okhttp3.OkHttpClient

/** The running application and the HTTP client shared by the app's requests. */
object AppAccessor {
    @JvmStatic
    val httpClient: OkHttpClient by lazy(OkHttpClientProvider)

    @JvmStatic
    fun getApp(): InputApp = InputApp.instance

    @JvmStatic
    fun getInstance(): InputApp = InputApp.instance
}
