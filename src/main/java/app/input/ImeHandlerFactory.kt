/*
 * Creates a threading object chosen by index on every call: 0 wraps the Handler from
 * InputManager.handlerLazy as a coroutine dispatcher, 1 builds a Handler on the looper of
 * InputManager.workerLazy's HandlerThread, and any other index starts a new HandlerThread.
 */
package app.input

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.android.asCoroutineDispatcher

class ImeHandlerFactory(
    val index: Int,
) : (() -> Any) {
    override fun invoke(): Any =
        when (index) {
            0 -> (InputManager.handlerLazy.value as Handler).asCoroutineDispatcher("InputMethodManager")
            1 -> Handler((InputManager.workerLazy.value as HandlerThread).looper)
            else -> {
                HandlerThread("InputMethodManager").apply { start() }
            }
        }

    companion object {
        val handlerFactory = ImeHandlerFactory(0)
        val looperFactory = ImeHandlerFactory(1)
        val threadFactory = ImeHandlerFactory(2)
    }
}
