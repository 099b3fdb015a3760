/*
 * Gson adapter that reads strings leniently: numbers and booleans become their text, and null or
 * any other token becomes the empty string.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader?): String = when (reader?.peek()) {
        // Number tokens keep their literal text, so 1.50 stays "1.50" rather than "1.5".
        JsonToken.STRING, JsonToken.NUMBER -> reader!!.nextString()
        // true becomes "true" and false becomes "false".
        JsonToken.BOOLEAN -> reader!!.nextBoolean().toString()
        JsonToken.NULL -> {
            reader!!.nextNull()
            ""
        }
        else -> run {
            // Skipping consumes an array or object, so the reader stays aligned.
            reader?.skipValue()
            ""
        }
    }

    override fun write(writer: JsonWriter?, value: String?) {
        writer?.value(value)
    }
}
