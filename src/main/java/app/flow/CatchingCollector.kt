package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value on to [collector]; a failure thrown by the downstream collector is recorded in
 * [thrown] before it is rethrown, so the caller can tell downstream failures from upstream ones.
 */
class CatchingCollector<T>(
    private val collector: FlowCollector<T>,
    private val thrown: Ref.ObjectRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            thrown.element = e
            throw e
        }
    }
}
