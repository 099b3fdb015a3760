package home.ads

import com.valrarex.input.home.HomeActivity
import kotlinx.coroutines.CoroutineScope

/**
 * HomeActivity's launchCoroutine body: once the exit dialog's rewarded ad has loaded or failed (or
 * the product fetch failed), the loading dialog shown while waiting is closed.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ContinuationHolder(activity: HomeActivity, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    activity.loadingDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
}
