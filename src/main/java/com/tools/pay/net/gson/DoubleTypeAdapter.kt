/*
 * Gson adapter that reads doubles from numbers or numeric strings, returning 0.0 for null,
 * unparsable strings and any other token.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun read(reader: JsonReader?): Double = when (reader?.peek()) {
        JsonToken.NUMBER -> reader!!.nextDouble()
        // "3.5" gives 3.5, while "abc" gives 0.0.
        JsonToken.STRING -> reader!!.nextString()?.toDoubleOrNull() ?: 0.0
        JsonToken.NULL -> {
            reader!!.nextNull()
            0.0
        }
        else -> run {
            // Skipping consumes an array or object, so later fields still read correctly.
            reader?.skipValue()
            0.0
        }
    }

    override fun write(writer: JsonWriter?, value: Double?) {
        writer?.value(value)
    }
}
