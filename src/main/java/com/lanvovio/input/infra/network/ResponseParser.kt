package com.lanvovio.input.infra.network

import C3.p_2
import app.download.SuccessResult
import okio.buffer
import okio.source
import java.io.ByteArrayInputStream

/**
 * The same string is read twice. The first pass keeps only ret and serverTime; parseBody reparses
 * the full text only when ret is 200.
 */
abstract class ResponseParser {

    abstract fun parseBody(response: String): BusinessResult<*>

    fun parseResponse(code: Int, response: String, sessionId: Long): SuccessResult {
        // A response with no ret field counts as success, and serverTime stays 0 if it is absent.
        var ret = 200
        var serverTime = 0L
        val buffer = ByteArrayInputStream(response.toByteArray()).source().buffer()
        val reader = p_2(buffer)
        reader.use {
            it.b()
            while (it.j()) {
                when (it.A()) {
                    "ret" -> ret = it.l()
                    "serverTime" -> serverTime = it.m()
                    else -> it.t()
                }
            }
            it.d()
        }
        return if (ret == 200) {
            val body = parseBody(response)
            SuccessResult(code, sessionId, body)
        } else {
            // Non-200 codes still come back as SuccessResult; ApiRequests turns them into
            // SessionError.
            SuccessResult(code, sessionId, BusinessResult.Error(ret, serverTime))
        }
    }
}
