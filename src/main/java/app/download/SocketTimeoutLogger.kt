/*
 * Reports a fixed socket timeout message for the given download listener.
 */
package app.download

import app.deviceid.LogUtils

class SocketTimeoutLogger(
    private val callback: DownloadListener
) {

    fun log() {
        LogUtils.logWithExtraInfo(
            callback = callback,
            error = "socket timeout"
        )
    }
}
