package app.coroutine

import app.analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Compiled names of CoroutineHelper.launch (i) and CoroutineHelper.logEvent (l). */
object I_2 {
    @JvmStatic
    fun i(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = CoroutineHelper.launch(scope, context, start, block, mask)

    @JvmStatic
    fun l(event: AnalyticsEvent) = CoroutineHelper.logEvent(event)
}
