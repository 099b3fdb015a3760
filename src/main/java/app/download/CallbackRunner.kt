/*
 * Runnable that branches on kind: 0 does nothing, and any other value only reads the listener's
 * startTime.
 */
package app.download

class CallbackRunner(
    private val callback: DownloadListener,
    startBytes: Long,
    totalBytes: Long,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
            }

            else -> {
                callback.startTime
            }
        }
    }
}
