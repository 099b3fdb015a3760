package app.download

/** Receives a download's results; startTime is when the listener was made. */
interface DownloadListener {
    val startTime: Long
}
