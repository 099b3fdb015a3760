/*
 * Adapts a DispatchLambda into a LiveData Observer that passes each changed value to that
 * function.
 */
package app.dialogue

import androidx.lifecycle.Observer
import app.subscribe.ui.DispatchLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: DispatchLambda) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two adapters around one function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
