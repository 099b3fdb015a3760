/*
 * Gson adapter that reads floats from numbers or numeric strings, returning 0f for null,
 * unparsable strings and any other token.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun read(reader: JsonReader?): Float = when (reader?.peek()) {
        // The number is read as a double and then narrowed, so digits beyond float precision are
        // dropped.
        JsonToken.NUMBER -> reader!!.nextDouble().toFloat()
        JsonToken.STRING -> reader!!.nextString()?.toFloatOrNull() ?: 0f
        JsonToken.NULL -> {
            reader!!.nextNull()
            0f
        }
        else -> run {
            // Skipping consumes an array or object, so the stream stays aligned.
            reader?.skipValue()
            0f
        }
    }

    override fun write(writer: JsonWriter?, value: Float?) {
        writer?.value(value)
    }
}
