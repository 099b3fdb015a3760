package scope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Context of a view's coroutine scope: main thread, one failing child does not cancel the rest. */
object ScopeContextFactory {
    fun create(): CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
}
