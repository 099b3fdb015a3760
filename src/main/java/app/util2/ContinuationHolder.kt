package app.util2

import android.util.Log

/** The report SDK's error log and the callbacks run when its error handler (ErrorHandlerLambda) is called. */
object ContinuationHolder {
    @JvmStatic
    val callbacks: MutableList<() -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmStatic
    fun logError(error: Throwable) {
        Log.e("ReportSdk", error.message ?: error.javaClass.name, error)
    }
}
