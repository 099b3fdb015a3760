package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** New scopes for work that belongs to no screen. */
object ScopeProvider {
    @JvmStatic
    fun newScope(): CoroutineScope = CoroutineScopeHolder(SupervisorJob() + DispatcherHolder.dispatcher)
}
