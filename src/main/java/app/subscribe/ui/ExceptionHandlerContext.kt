package app.subscribe.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The exception handler of the subscribe module's launches: the failure is logged and handed to
 * onError. kind tells which launcher made it (0 delayed/UI flow, 1 IO, 2 UI).
 */
class ExceptionHandlerContext(
    private val onError: ((Throwable) -> Unit)?,
    private val kind: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("ScopeUtil", "launch($kind) failed: $exception")
        onError?.invoke(exception)
    }
}
