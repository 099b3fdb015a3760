// Stand-in for Retrofit's Converter.Factory in the app's R8-repackaged copy of Retrofit: subclasses
// implement the short forms, which the served retrofit2 reaches through the bridges below.
package converter

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit

abstract class ConverterFactory : retrofit2.Converter.Factory() {

    open fun requestBodyConverter(type: Type): Converter<*, RequestBody>? = null

    open fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: ApiServiceHolder): Converter<ResponseBody, *>? = null

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit): retrofit2.Converter<*, RequestBody>? = requestBodyConverter(type)

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): retrofit2.Converter<ResponseBody, *>? =
        responseBodyConverter(type, annotations, object : ApiServiceHolder {
            override fun <T> create(service: Class<T>): T = retrofit.create(service)
        })
}
