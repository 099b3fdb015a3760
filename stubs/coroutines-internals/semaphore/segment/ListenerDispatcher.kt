// Stand-in for a kotlinx-coroutines internal listener list (R8-renamed
// semaphore.segment.ListenerDispatcher): the registered listeners, each removed by unregister.
package semaphore.segment

import java.util.concurrent.CopyOnWriteArrayList

class ListenerDispatcher {
    @JvmField
    val listeners = CopyOnWriteArrayList<Any?>()

    fun unregister(listener: Any?) {
        listeners.remove(listener)
    }
}
