/*
 * Turns each combined Paging load state into a search state on the list view, and passes an
 * "empty" or "success" tag to A_2 with the search-result event. Only a finished source refresh
 * counts. Loading and error refresh states are ignored, so the view keeps its current state.
 */
package chat.quaronix.search

import app.analytics.AnalyticsEvent
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.baidu.mobads.sdk.internal.A_2
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import kotlinx.coroutines.flow.FlowCollector
import app.core2.SearchState

class LoadStateCollector(private val view: DialogueSearchListView) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(loadState: CombinedLoadStates) {
        if (loadState.source.refresh is LoadState.NotLoading) {
            // itemCount < 1 means no rows. For example, a finished refresh with append at its end
            // and 0 items gives EMPTY. With 0 items but more pages still to append, it gives
            // SUCCESS instead.
            if (loadState.append.endOfPaginationReached && view.pagingAdapter.itemCount < 1) {
                A_2.reportEvent(
                    "content",
                    "empty",
                    AnalyticsEvent.SPEECH_SCRIPT_SEARCH_RESULT,
                    AnalyticsEvent.SPEECH_SCRIPT_SEARCH_RESULT
                )
                DialogueSearchListView.updateSearchState(
                    view,
                    SearchState.EMPTY
                )
            } else {
                A_2.reportEvent(
                    "content",
                    "success",
                    AnalyticsEvent.SPEECH_SCRIPT_SEARCH_RESULT,
                    AnalyticsEvent.SPEECH_SCRIPT_SEARCH_RESULT
                )
                DialogueSearchListView.updateSearchState(
                    view,
                    SearchState.SUCCESS
                )
            }
        }
    }
}
