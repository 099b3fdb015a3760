/*
 * A Paging source that loads keyword search results one page at a time through DialogueSearch,
 * using 1-based integer page keys.
 */
package quaronix

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanvovio.chat.quaronix.model.Dialogue

class SearchPagingSource(private val keyword:String) : PagingSource<Int, Dialogue>(){
    override fun getRefreshKey(state: PagingState<Int, Dialogue>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val page = state.closestPageToPosition(anchorPosition)
            // If the anchor page has prevKey 2, this gives 3. If the first page has no prevKey and
            // nextKey 2, this gives 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Dialogue> {
        return try {
            val position = params.key ?: 1
            val loadSize = params.loadSize
            // A null search result becomes an error result, and exceptions thrown during the
            // request are caught below.
            val searchResult = DialogueSearch.searchPage(position, loadSize,keyword) ?: return LoadResult.Error(Exception("request QuaroNixList error"))
            LoadResult.Page(searchResult,
                if(position > 1) position - 1 else null,
                if (searchResult.isNotEmpty()) position + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
