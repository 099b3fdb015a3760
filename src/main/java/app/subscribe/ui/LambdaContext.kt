package app.subscribe.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** rxLaunch's exception handler: a failed load goes to the holder's error block (secondBlock). */
class LambdaContext(
    private val holder: LambdaHolder,
    private val kind: Int
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Suppress("UNCHECKED_CAST")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error("rxLaunch", "($kind) $exception")
        (holder.secondBlock as ((Throwable) -> Any?)?)?.invoke(exception)
    }
}
