/*
 * Reports an exception's message for the listener and substitutes "unknown error" when the message
 * is null.
 */
package app.download

import app.deviceid.LogUtils

class ExceptionMessageLogger(
    private val callback: DownloadListener,
    private val error: Exception
) {

    fun log() {
        var message = error.message
        if (message == null) {
            message = "unknown error"
        }
        LogUtils.logWithExtraInfo(
            callback = callback,
            error = message
        )
    }
}
