/*
 * Splits response parsing into a status check and a typed decode. parseResponse streams the
 * top-level object once, reading only ret and serverTime and skipping other fields; if ret is 200
 * it calls the subclass's parseBody on the full string, otherwise it builds a
 * BusinessResult.Error. Either way the HTTP code and sessionId pass through unchanged inside a
 * SuccessResult.
 */
package com.lanvovio.input.infra.network

import com.squareup.moshi.JsonReader
import app.download.SuccessResult
import okio.buffer
import okio.source
import java.io.ByteArrayInputStream

abstract class ResponseParser {

    abstract fun parseBody(response: String): BusinessResult<*>

    fun parseResponse(code: Int, response: String, sessionId: Long): SuccessResult {
        // A body without ret keeps this default of 200 and is decoded as a success.
        var ret = 200
        var serverTime = 0L
        val buffer = ByteArrayInputStream(response.toByteArray()).source().buffer()
        val reader = JsonReader.of(buffer)
        reader.use {
            // beginObject and endObject make a body that is not a single JSON object fail here,
            // before parseBody runs.
            it.beginObject()
            while (it.hasNext()) {
                when (it.nextName()) {
                    "ret" -> ret = it.nextInt()
                    "serverTime" -> serverTime = it.nextLong()
                    else -> it.skipValue()
                }
            }
            it.endObject()
        }
        return if (ret == 200) {
            val body = parseBody(response)
            SuccessResult(code, sessionId, body)
        } else {
            SuccessResult(code, sessionId, BusinessResult.Error(ret, serverTime))
        }
    }
}
