package com.tools.pay

import android.util.Log

/**
 * The pay SDK's log, written only when PayConfig.logEnable is on.
 */
object Logger2 {
    private const val TAG = "PaySdk"

    @JvmStatic
    var enabled = false

    fun log(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }
}

internal fun String.log() = Logger2.log(this)
