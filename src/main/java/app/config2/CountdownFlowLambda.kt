package app.config2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [start] down to 0, waiting one second before each value.
 */
internal suspend fun FlowCollector<Int>.countdown(start: Int) {
    (start downTo 0).forEach {
        delay(1000L)
        this@countdown.emit(it)
    }
}
