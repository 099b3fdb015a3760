package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/** Compiled name of the global scope. */
@Suppress("ClassName")
object f0_2 {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmField
    val a: CoroutineScope = GlobalScope
}
