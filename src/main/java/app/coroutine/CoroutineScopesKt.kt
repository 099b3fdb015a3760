package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.util2.CommonUtils3
import app.util2.RootJobFactory
import app.coroutine.CoroutineScopeHolder
import app.coroutine.MainDispatcher
import app.coroutine.internal.ScopedCoroutine

/**
 * Wraps [context] in a scope, adding a new job when the context has none.
 */
fun createScope(context: CoroutineContext): CoroutineScopeHolder {
    val finalContext = if (context[CoroutineKeys.jobKey] != null) {
        context
    } else {
        // A job is added so that cancelScope can cancel this scope instead of failing with
        // IllegalStateException.
        context + CommonUtils3.emptyJob()
    }
    return CoroutineScopeHolder(finalContext)
}

/**
 * 创建协程作用域，包含新的作业和主调度器
 */
fun createDefaultScope(): CoroutineScopeHolder {
    val job = RootJobFactory.create()
    val dispatcher = PriceUtil.dispatcher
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
    val job = coroutineContext[CoroutineKeys.jobKey] as Job?
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(null)
}

/**
 * Runs [block] in a scope bound to the caller's continuation.
 */
suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R {
    // The lambda must return either the result or COROUTINE_SUSPENDED. The continuation is not
    // intercepted, so a direct return gives the value to the caller without a dispatcher hop.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopedCoroutine(continuation, continuation.context)
        startScopedOrReturn(coroutine, coroutine, block)
    }
}
