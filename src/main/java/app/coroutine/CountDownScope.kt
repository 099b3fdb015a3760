package app.coroutine

import kotlinx.coroutines.CoroutineScope

/** The scope a countdown's start block runs in. */
class CountDownScope(scope: CoroutineScope) : CoroutineScope by scope
