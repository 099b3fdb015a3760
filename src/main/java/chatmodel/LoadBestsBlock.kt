package chatmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine body that loads the character styles of [model]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadBestsBlock(model: InspirationalChatModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { model.loadBests() }
