package app.listener

import app.download.DownloadListener

/** A download listener that reports its end through onFinished (both values null when cancelled). */
interface CallbackDownloadListener : DownloadListener {
    val onFinished: (Int?, Int?) -> Unit
}
