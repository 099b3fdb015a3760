/*
 * Feeds the adapter's load states into one LoadStateCollector. collectLatest cancels unfinished
 * handling when a newer state arrives.
 */
package chat.quaronix.search

import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import kotlinx.coroutines.flow.collectLatest

class LoadStateFlowObserver(private val view: DialogueSearchListView) {
    suspend fun observe() {
        view.pagingAdapter.loadStateFlow.collectLatest(LoadStateCollector(view)::emit)
    }
}
