/*
 * Gson adapter that reads booleans leniently from JSON booleans, strings or numbers, and returns
 * false for null and for any other token.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader?): Boolean = when (reader?.peek()) {
        JsonToken.BOOLEAN -> reader!!.nextBoolean()
        // Kotlin's toBoolean is true only for "true" in any letter case, so "1" or "yes" give
        // false.
        JsonToken.STRING -> reader!!.nextString()?.toBoolean() ?: false
        // Any nonzero integer counts as true: 2 gives true and 0 gives false.
        JsonToken.NUMBER -> reader!!.nextInt() != 0
        JsonToken.NULL -> {
            reader!!.nextNull()
            false
        }
        else -> run {
            // Skipping consumes an array or object, so the fields after it still line up.
            reader?.skipValue()
            false
        }
    }

    override fun write(writer: JsonWriter?, value: Boolean?) {
        writer?.value(value)
    }
}
