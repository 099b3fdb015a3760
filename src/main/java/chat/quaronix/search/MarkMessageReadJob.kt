/*
 * Starts a keyword search. If the network check passes, it launches the pager on the IO dispatcher
 * in the caller's scope. Otherwise it sets the ERROR search state without loading anything.
 */
package chat.quaronix.search

import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.download.NetworkUtils
import app.core2.SearchState
import kotlinx.coroutines.Dispatchers

class MarkMessageReadJob(private val view: DialogueSearchListView, private val keyword: String) {
    fun run(parentScope: CoroutineScope) {
        // Called in both branches, before the network check.
        view.refresh()
        if (NetworkUtils.isNetworkValidated()) {
            parentScope.launch(Dispatchers.IO) {
                SearchPagerLauncher(view, keyword).launch()
            }
        } else {
            DialogueSearchListView.updateSearchState(
                view,
                SearchState.ERROR
            )
        }
    }
}
