/*
 * Reports a message for the listener together with the error code; the result must be a
 * SessionError, or the cast throws.
 */
package app.download

import app.deviceid.LogUtils

class ParseErrorLogger(
    private val callback: DownloadListener,
    private val message: String,
    private val parser: ApiResult
) {

    fun log() {
        val code = (parser as SessionError).code
        LogUtils.logWithExtraInfo(
            callback = callback,
            error = message,
            code = code
        )
    }
}
