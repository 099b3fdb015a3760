// Stand-in for Retrofit's Platform in the app's R8-repackaged copy of Retrofit: on Android the
// callbacks run on the main thread, and Java 8 types exist from API 24.
package http

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class Platform(@JvmField val hasJava8Types: Boolean) {

    fun defaultCallbackExecutor(): Executor {
        val handler = Handler(Looper.getMainLooper())
        return Executor { handler.post(it) }
    }

    companion object {
        @JvmField
        val PLATFORM = Platform(Build.VERSION.SDK_INT >= 24)
    }
}
