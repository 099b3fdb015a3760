/*
 * Gson adapter that reads ints leniently: in-range numbers and integer strings are parsed, while
 * null, unparsable text and any other token yield 0.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntTypeAdapter : TypeAdapter<Int>() {
    override fun read(reader: JsonReader?): Int = when (reader?.peek()) {
        // Gson's nextInt also fails on fractions such as 12.5, so these end as 0 too; reading the
        // value in onFailure moves the reader past it.
        JsonToken.NUMBER -> {
            // A number that does not fit an int is consumed as a double and read as 0
            runCatching { reader!!.nextInt() }
                .onFailure { reader!!.nextDouble() }
                .getOrNull() ?: 0
        }
        // toIntOrNull rejects decimals and overflow: "12" gives 12, but "12.5" or "3000000000"
        // give 0.
        JsonToken.STRING -> reader!!.nextString()?.toIntOrNull() ?: 0
        JsonToken.NULL -> {
            reader!!.nextNull()
            0
        }
        else -> run {
            // Skipping consumes an array or object, so later fields still parse.
            reader?.skipValue()
            0
        }
    }

    override fun write(writer: JsonWriter?, value: Int?) {
        writer?.value(value)
    }
}
