/*
 * Builds a new paged flow for each keyword, and SearchPagingSource loads its pages.
 */
package search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lanvovio.chat.quaronix.model.Dialogue
import kotlinx.coroutines.flow.Flow
import quaronix.SearchPagingSource

/** Chat-script search results, paged from /api/handwriting/chat/search. */
object DialogueRepository {
    /**
     * Loads ten items per page with placeholders on, and fetches the next page once the list is
     * one item from the end of what has loaded.
     */
    fun search(keyword: String): Flow<PagingData<Dialogue>> = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10, enablePlaceholders = true, prefetchDistance = 1)
    ) { SearchPagingSource(keyword) }.flow
}
