/*
 * Gson adapter that reads longs leniently: in-range numbers and integer strings are parsed, while
 * null, unparsable text and any other token yield 0L.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long>() {
    override fun read(reader: JsonReader?): Long = when (reader?.peek()) {
        // Gson's nextLong also fails on fractions such as 7.5, so these end as 0L; reading the
        // value in onFailure moves the reader past it.
        JsonToken.NUMBER -> {
            // A number that does not fit a long is consumed as a double and read as 0
            runCatching { reader!!.nextLong() }
                .onFailure { reader!!.nextDouble() }
                .getOrNull() ?: 0L
        }
        // toLongOrNull rejects decimals and overflow: "42" gives 42, while "4.2" or "abc" give 0L.
        JsonToken.STRING -> reader!!.nextString()?.toLongOrNull() ?: 0L
        JsonToken.NULL -> {
            reader!!.nextNull()
            0L
        }
        else -> run {
            // Skipping consumes an array or object, so later fields still parse.
            reader?.skipValue()
            0L
        }
    }

    override fun write(writer: JsonWriter?, value: Long?) {
        writer?.value(value)
    }
}
