/*
 * Wraps android.util.Log so that messages are written only when the log-print flag is on. The flag
 * is read once, on first use, so later changes to it are not seen.
 */
package app.config2

import android.util.Log

internal object PhoneLoginLog {

    val logEnabled by lazy(LogPrintFlagGetter())

    val lineSeparator = System.getProperty("line.separator")

    fun logInfo(message: String) {
        if (logEnabled) {
            Log.i("PhoneLoginHelper", message)
        }
    }

    fun logDebug(tag: String, message: String) {
        if (logEnabled) {
            Log.d(tag, message)
        }
    }

    fun logError(tag: String, message: String) {
        if (logEnabled) {
            // Error lines are prefixed with the calling thread's description.
            Log.e(tag, Thread.currentThread().toString() + " - " + message)
        }
    }
}
