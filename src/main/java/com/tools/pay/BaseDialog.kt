package com.tools.pay

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Base of the SDK's dialogs, with a main-thread handler for delayed work.
 */
internal open class BaseDialog(context: Context) : Dialog(context) {
    protected val mainHandler = Handler(Looper.getMainLooper())
}
