package app.deviceid

import android.util.Log

/** Logs a download failure with what is known about it. */
object LogUtils {
    @JvmStatic
    fun logWithExtraInfo(callback: Any?, error: String?, desc: String? = null, code: Int = 0) {
        val extra = buildString {
            if (desc != null) append(" desc=").append(desc)
            if (code != 0) append(" code=").append(code)
            if (callback != null) append(" listener=").append(callback.javaClass.simpleName)
        }
        Log.e("Downloader", (error ?: "") + extra)
    }
}
