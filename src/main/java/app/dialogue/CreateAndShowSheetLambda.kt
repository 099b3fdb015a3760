/*
 * Returns a coroutine block that creates an AutoDismissDialogFragment, records it on the owner,
 * then shows it through the owner's fragment manager.
 */
package app.dialogue

import app.config2.CommonUtils2
import app.dialog2.AutoDismissDialogFragment
import kotlinx.coroutines.CoroutineScope

fun refreshTask(owner: FeedAdLoadListener): suspend CoroutineScope.() -> Unit = {
    CommonUtils2.show(AutoDismissDialogFragment().also { owner.dialog = it }, owner.parentFragmentManager)
}
