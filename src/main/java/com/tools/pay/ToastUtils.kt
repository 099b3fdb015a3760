package com.tools.pay

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts from the application context, posted to the main thread when called off it.
 */
object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun showToastById(@StringRes resId: Int) {
        postToast(PaySdk.context.getString(resId))
    }

    fun postToast(text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(PaySdk.context, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(PaySdk.context, text, Toast.LENGTH_SHORT).show() }
        }
    }
}
