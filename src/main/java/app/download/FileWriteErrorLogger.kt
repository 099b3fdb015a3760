/*
 * Reports a file write exception for the listener; a null message shows up as the text "null".
 */
package app.download

import app.deviceid.LogUtils

class FileWriteErrorLogger(
    private val callback: DownloadListener,
    private val error: Exception
) {

    fun log() {
        LogUtils.logWithExtraInfo(
            callback = callback,
            error = "got exception while writing file: " + error.message
        )
    }
}
