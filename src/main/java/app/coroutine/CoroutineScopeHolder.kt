package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** A scope over a given context (see createScope). */
class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"

    companion object {
        /** A context for a view's own scope: its own supervisor job on the main thread. */
        @JvmStatic
        fun newContext(): CoroutineContext = SupervisorJob() + Dispatchers.Main
    }
}
