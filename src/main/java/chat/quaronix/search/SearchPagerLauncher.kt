/*
 * Builds a pager for the keyword and collects its paged data into the list adapter. The flow is
 * cached in the view's scope.
 */
package chat.quaronix.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import kotlinx.coroutines.flow.collectLatest
import app.subscribe.ui.MultiActionLambda

class SearchPagerLauncher(private val view: DialogueSearchListView, private val keyword: String) {
    suspend fun launch() {
        val scope = DialogueSearchListView.getScope(view)
        // Pages hold 10 items and the first load is 10. With prefetchDistance 1, the next 10 are
        // requested once the user scrolls within one item of the loaded end.
        Pager(
            PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
                enablePlaceholders = true,
                prefetchDistance = 1
            ),
            pagingSourceFactory = MultiActionLambda(keyword, 7) as () -> PagingSource<Int, Any>
        ).flow.cachedIn(scope)
            .collectLatest(PagingDataSubmitter(view)::emit)
    }
}
