// Stand-in for kotlinx-coroutines' private StackFrameContinuation (renamed by R8): the caller's
// continuation seen under another coroutine context.
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> by delegate
