/*
 * Ignores the cause: mode 0 only dispatches value.segment to owner, and other modes first store it
 * in owner through ListenerDispatcher.updater.
 */
package semaphore.segment

class CallbackHandler(
    val owner: ListenerDispatcher,
    val value: ContinuationHolder,
    val mode: Int
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (this@CallbackHandler.mode) {
            0 -> owner.dispatch(value.segment)
            else -> {
                ListenerDispatcher.updater.set(owner, value.segment)
                owner.dispatch(value.segment)
            }
        }
    }
}
