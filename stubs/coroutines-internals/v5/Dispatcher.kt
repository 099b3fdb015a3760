// Stand-in for kotlinx-coroutines-android's HandlerContext (its handler is private there; the
// app's R8 build renamed it v5.Dispatcher): a coroutine dispatcher that posts to an Android Handler.
package v5

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class Dispatcher(@JvmField val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
