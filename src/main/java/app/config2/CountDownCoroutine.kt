package app.config2

import app.coroutine.CountDownScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/** Runs start, then next once a second from time down to 0, then end. */
class CountDownCoroutine(
    private val time: Int,
    private val start: CountDownScope.() -> Unit,
    private val end: () -> Any?,
    private val next: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CountDownScope(scope).start()
        flow { countdown(time) }.collect { next(it) }
        end()
    }
}
