/*
 * Reports a failed directory creation for the listener, using the directory's canonical path,
 * whose lookup can throw IOException.
 */
package app.download

import app.deviceid.LogUtils
import java.io.File

class DirectoryCreateFailureLogger(
    private val callback: DownloadListener,
    private val directory: File
) {

    fun log() {
        LogUtils.logWithExtraInfo(
            callback = callback,
            error = "failed make directory " + directory.canonicalPath
        )
    }
}
