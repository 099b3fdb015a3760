/*
 * Launches coroutines on one shared MainScope, each with an ExceptionHandlerContext wrapping the
 * optional error callback: handleDelay waits and then runs on the main dispatcher, handleIO runs
 * on the IO dispatcher and handleUI on the main dispatcher. The returned Job lets the caller
 * cancel the work.
 */
@file:JvmName("ScopeUtilKt")

package com.base.subscribe.utils

import app.subscribe.ui.ExceptionHandlerContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val mainScope: CoroutineScope = MainScope()

/**
 * block is crossinline because it runs inside the coroutine lambda, so it cannot return from the
 * caller; error is noinline because it is stored in a context object.
 */
inline fun handleDelay(
    crossinline block: suspend CoroutineScope.() -> Unit,
    delayMillis: Long,
    noinline error: ((Throwable) -> Unit)?
): Job {
    return mainScope.launch(ExceptionHandlerContext(error, 0) + Dispatchers.Main) {
        // Wait on the IO dispatcher, then run the block on the main thread
        withContext(Dispatchers.IO) {
            // delay is cancellable, so if the Job is cancelled during the wait (say at 200 ms of a
            // 500 ms delay), block never runs.
            delay(delayMillis)
        }
        block()
    }
}


inline fun handleIO(
    crossinline block: suspend CoroutineScope.() -> Unit,
    noinline error: ((Throwable) -> Unit)?

): Job {
    return mainScope.launch(ExceptionHandlerContext(error, 1) + Dispatchers.IO) {
        block()
    }
}


inline fun handleUI(
    crossinline block: suspend CoroutineScope.() -> Unit,
    noinline error: ((Throwable) -> Unit)?
): Job {
    return mainScope.launch(ExceptionHandlerContext(error, 2) + Dispatchers.Main) {
        block()
    }
}
