// Stand-ins for the converter and call-adapter factories of the app's R8-repackaged copy of
// Retrofit. The served retrofit2 adds its own default, CompletableFuture and Optional factories
// (the default one with the callback executor http.Retrofit hands it), so those answer null here.
package http

import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** Raw RequestBody/ResponseBody pass through; Void and (with checkForKotlinUnit) Unit bodies are dropped. */
class BuiltInConverters : Converter.Factory() {
    @JvmField
    var checkForKotlinUnit = false

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        if (type == RequestBody::class.java) Converter<RequestBody, RequestBody> { it } else null

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        when {
            type == ResponseBody::class.java -> Converter<ResponseBody, ResponseBody> { it }
            type == Void::class.java -> Converter<ResponseBody, Any?> { it.close(); null }
            checkForKotlinUnit && type == Unit::class.java -> Converter<ResponseBody, Unit> { it.close() }
            else -> null
        }
}

class DefaultCallAdapterFactory(@JvmField val callbackExecutor: Executor?) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}

class CompletableFutureCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

    companion object {
        @JvmField
        val INSTANCE = CompletableFutureCallAdapterFactory()
    }
}

class OptionalConverterFactory private constructor() : Converter.Factory() {
    companion object {
        @JvmField
        val INSTANCE = OptionalConverterFactory()
    }
}
