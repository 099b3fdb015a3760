// Stand-in for converter-gson's GsonResponseBodyConverter in the app's repackaged copy of Retrofit.
package response

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import converter.Converter
import okhttp3.ResponseBody

class ResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T = value.use {
        val jsonReader = gson.newJsonReader(it.charStream())
        val result = adapter.read(jsonReader)
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) throw JsonIOException("JSON document was not fully consumed.")
        result
    }
}
