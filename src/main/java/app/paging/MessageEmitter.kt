/*
 * Routes each emitted value by mode: mode 0 treats it as a message ID and marks that message read
 * on the fragment, mode 1 passes it as an Int to a callback, and other modes forward non-null
 * values.
 */
package app.paging

import kotlinx.coroutines.flow.FlowCollector

class MessageEmitter<T> constructor(
    val target: T,
    val mode: Int
) : FlowCollector<Any?> {


    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val msgId = value as String
                // Empty IDs are dropped, so nothing is looked up.
                if (!msgId.isEmpty()) {
                    (target as MessageListFragment).markMessageAsReadById(msgId)
                }
            }

            1 -> {
                val someValue = (value as Number).toInt()
                (target as (Int) -> Unit).invoke(someValue)
            }

            else -> {
                // 只向下游转发非空值
                value?.let { (target as FlowCollector<Any?>).emit(it) }
            }

        }
    }
}
