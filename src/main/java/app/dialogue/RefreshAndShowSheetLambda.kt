/*
 * Returns a coroutine block that refreshes the owner's adapter and dismisses its dialog, if one is
 * held.
 */
package app.dialogue

import app.config2.CommonUtils2
import kotlinx.coroutines.CoroutineScope

fun repeatTask(owner: FeedAdLoadListener): suspend CoroutineScope.() -> Unit? = {
    owner.adapter?.notifyDataSetChanged()
    owner.dialog?.let { CommonUtils2.dismiss(it, owner.parentFragmentManager) }
}
