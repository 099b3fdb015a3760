package app.login

import app.config2.AccelerateLoginPageAction
import kotlinx.coroutines.CoroutineScope

/**
 * Run once the carrier login environment checks out (code 600024): the login page is prepared
 * ahead (the number is pre-fetched). kind is the step of the login it belongs to.
 */
class EnvReadyAction(private val kind: Int, private val tag: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AccelerateLoginPageAction().invoke()
    }
}
