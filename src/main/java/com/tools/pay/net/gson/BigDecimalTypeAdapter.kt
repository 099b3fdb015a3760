/*
 * Gson adapter that reads BigDecimal values leniently: numbers and numeric strings are parsed, and
 * null, unparsable text and any other token all fall back to ZERO.
 */
package com.tools.pay.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun read(reader: JsonReader?): BigDecimal {
        return when (reader?.peek()) {
            // A string such as "12.30" keeps its scale, while non-numeric text gives ZERO instead
            // of throwing.
            JsonToken.NUMBER, JsonToken.STRING -> reader!!.nextString()
                ?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            JsonToken.NULL -> {
                reader!!.nextNull()
                BigDecimal.ZERO
            }
            else -> {
                // Arrays or objects are skipped whole, so the reader stays on the next field.
                reader?.skipValue()
                BigDecimal.ZERO
            }
        }
    }

    override fun write(writer: JsonWriter?, value: BigDecimal?) {
        writer?.value(value)
    }
}
