package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Compiled name of the IO dispatcher. */
object T_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
