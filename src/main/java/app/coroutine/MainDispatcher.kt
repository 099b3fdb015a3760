package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The main-thread dispatcher, and a scope on it for work not bound to a screen. */
object MainDispatcher {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main

    internal val scope = CoroutineScope(SupervisorJob() + dispatcher)
}

fun MainDispatcher.launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
