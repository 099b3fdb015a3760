package com.base.subscribe.utils

import app.subscribe.ui.LambdaHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the holder's load (suspendBlock) on the IO dispatcher, then hands its result to the
 * holder's success block (firstBlock) on context. A failure reaches the launch's LambdaContext.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.rxLaunch(context: CoroutineContext, holder: LambdaHolder) {
    val result = withContext(Dispatchers.IO) { holder.suspendBlock?.invoke() }
    withContext(context) { (holder.firstBlock as ((Any?) -> Any?)?)?.invoke(result) }
}
