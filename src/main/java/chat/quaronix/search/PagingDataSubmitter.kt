/*
 * Hands each PagingData from the pager to the list adapter, cast to Dialogue items.
 */
package chat.quaronix.search

import androidx.paging.PagingData
import com.lanvovio.chat.quaronix.model.Dialogue
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import kotlinx.coroutines.flow.FlowCollector

class PagingDataSubmitter(private val view: DialogueSearchListView) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(pagingData: PagingData<Any>) {
        // submitData suspends while this generation is live, so the upstream collectLatest cancels
        // it when a new one arrives.
        view.pagingAdapter.submitData(pagingData as PagingData<Dialogue>)
    }
}
