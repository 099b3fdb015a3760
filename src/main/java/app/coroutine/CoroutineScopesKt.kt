package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import app.coroutine.CoroutineScopeHolder
import app.coroutine.MainDispatcher

/**
 * Wraps [context] in a scope, adding a new job when the context has none.
 */
fun createScope(context: CoroutineContext): CoroutineScopeHolder {
    val finalContext = if (context[Job] != null) {
        context
    } else {
        // A job is added so that cancelScope can cancel this scope instead of failing with
        // IllegalStateException.
        context + Job()
    }
    return CoroutineScopeHolder(finalContext)
}

/**
 * 创建协程作用域，包含新的作业和主调度器
 */
fun createDefaultScope(): CoroutineScopeHolder {
    val job = SupervisorJob()
    return CoroutineScopeHolder(
        job + MainDispatcher.dispatcher
    )
}

/**
 * Cancel [Job] of this scope, if any.
 *
 * If such job does not exists it throws [IllegalStateException].
 */
fun CoroutineScope.cancelScope() {
    val job = coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(null)
}

/**
 * Runs [block] in a scope bound to the caller's continuation.
 */
suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R {
    return coroutineScope(block)
}
