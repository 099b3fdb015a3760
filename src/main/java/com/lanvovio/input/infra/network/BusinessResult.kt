/*
 * Server envelope produced by the parsers: Success carries the typed payload, Error only ret and
 * server time, and ret 200 counts as success.
 */
package com.lanvovio.input.infra.network

import androidx.annotation.Keep

@Keep
sealed class BusinessResult<T>(
    val ret: Int,
    val serverTime: Long
) {
    fun isSuccessful(): Boolean = ret == 200

    @Keep
    class Success<T>(
        ret: Int,
        val result: T,
        serverTime: Long
    ) : BusinessResult<T>(ret, serverTime)

    @Keep
    class Error(
        ret: Int,
        serverTime: Long
    ) : BusinessResult<Nothing>(ret, serverTime)
}
