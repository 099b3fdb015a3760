/*
 * Reports a failed MD5 check for the listener, with the file's absolute path as the description.
 */
package app.download

import app.deviceid.LogUtils
import java.io.File

class Md5FailureLogger(
    private val callback: DownloadListener,
    private val file: File
) {

    fun log() {
        val absolutePath = file.absolutePath
        LogUtils.logWithExtraInfo(
            callback = callback,
            error = "md5 check failed.",
            desc = absolutePath
        )
    }
}
