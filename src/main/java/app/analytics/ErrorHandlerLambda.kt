/*
 * Handles a Throwable by ignoring its value and invoking each callback in
 * ContinuationHolder.callbacks.
 */
package app.analytics

import app.util2.ContinuationHolder

object ErrorHandlerLambda : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        for (callback in ContinuationHolder.callbacks) {
            callback.invoke()
        }
    }
}
