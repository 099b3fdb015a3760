package app.config2

import app.core.SharedHelper
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the producer of [sharedHelper] on this context and passes a non-null result to its result callback.
 */
internal suspend fun CoroutineContext.runAndDeliver(sharedHelper: SharedHelper<Map<String, String>, Map<String, String>>) {
    val tokenInfo = withContext(this) {
        sharedHelper.block?.invoke()
    }
    if (tokenInfo != null) {
        sharedHelper.onResult?.invoke(tokenInfo)
    }
}
