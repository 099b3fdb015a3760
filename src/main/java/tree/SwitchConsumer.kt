/*
 * A consumer whose behaviour is picked by kind. Kind 0 calls target as a function with the value.
 * Any other kind reads a Record and stores its value() as the ValueStore's latestValue, where
 * Optional.of throws if value() is null.
 */
package tree

import store.Record
import store.ValueStore
import java.util.Optional
import java.util.function.Consumer

class SwitchConsumer(
    val target: Any,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (Any?) -> Unit
                function(value)
            }
            else -> {
                val output = value as Record
                val store = target as ValueStore
                store.latestValue = Optional.of(
                    output.value()
                )
            }
        }
    }
}
