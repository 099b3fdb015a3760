/*
 * Wraps android.util.Log for the subscribe module: log, d and debug write at debug level, info and
 * i at info level, and error and logError at error level, each passing the tag and message through
 * unchanged.
 */
package app.subscribe.ui

import android.util.Log

/** Tagged log lines of the subscribe module. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
