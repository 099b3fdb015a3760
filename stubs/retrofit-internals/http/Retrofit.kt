// Stand-in for the Retrofit class of the app's R8-repackaged copy of Retrofit: built from the pieces
// the caller assembled, it hands them to the served retrofit2 and creates services through it.
package http

import converter.ApiServiceHolder
import java.util.concurrent.Executor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter

class Retrofit(client: OkHttpClient, baseUrl: HttpUrl, converterFactories: List<*>,
               callAdapterFactories: List<*>, callbackExecutor: Executor?) : ApiServiceHolder {

    private val delegate: retrofit2.Retrofit = retrofit2.Retrofit.Builder().client(client).baseUrl(baseUrl).apply {
        converterFactories.filterIsInstance<Converter.Factory>().forEach { addConverterFactory(it) }
        callAdapterFactories.filterIsInstance<CallAdapter.Factory>().forEach { addCallAdapterFactory(it) }
        if (callbackExecutor != null) callbackExecutor(callbackExecutor)
    }.build()

    fun baseUrl(): HttpUrl = delegate.baseUrl()

    override fun <T> create(service: Class<T>): T = delegate.create(service)
}
