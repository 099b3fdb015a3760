package app.coroutine

import android.util.Log
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine launching and analytics reporting used across the app. */
object CoroutineHelper {
    /** Starts [block] in [scope]; a null context or start takes the default. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** The form with the defaults mask of the compiled call; null arguments take the defaults. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Job = launch(scope, context, start, block)

    @JvmStatic
    fun <T> launchAsync(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> T,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Deferred<T> = scope.async(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT, block)

    /** Reports [event] with the params last set on it. */
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        Log.i("Analytics", "${event.eventId} ${event.params}")
    }

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent) = logEvent(event)

    @JvmStatic
    fun report(event: AnalyticsEvent) = logEvent(event)

    @JvmStatic
    fun track(event: AnalyticsEvent) = logEvent(event)

    @JvmStatic
    fun reportEvent(event: AnalyticsEvent) = logEvent(event)

    /** [value] clamped to the Int range. */
    @JvmStatic
    fun saturatedCast(value: Long): Int = value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
}
