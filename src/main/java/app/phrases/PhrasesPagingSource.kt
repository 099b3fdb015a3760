/*
 * Loads one category's phrases page by page for the paging library, with pages numbered from 1.
 * Each load asks the repository for one page and turns a null answer or any exception into a load
 * error instead of throwing. Page keys are plain page numbers, so neighbouring pages and the
 * refresh position follow by adding or subtracting one.
 */
package app.phrases

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanvovio.chat.fenbetra.model.PhrasesDetail

class PhrasesPagingSource(
    val categoryId: Int,
) : PagingSource<Int, PhrasesDetail>() {
    /**
     * Finds the page at the anchor position: a page with prevKey 2 gives 3, and the first page,
     * with no prevKey and nextKey 2, gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PhrasesDetail>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PhrasesDetail> {
        return try {
            val nextPage = params.key ?: 1
            val pageSize = params.loadSize
            val phrasesList = PhrasesRepository.getPhrasesDetails(categoryId, nextPage, pageSize)
                ?: return LoadResult.Error(Exception("request FenbeTraDetailList error"))

            val prevKey = if (nextPage > 1) {
                nextPage - 1
            } else {
                null
            }
            // An empty page marks the end, so no further page is requested after it.
            val nextKey = if (phrasesList.isNotEmpty()) {
                nextPage + 1
            } else {
                null
            }

            LoadResult.Page(
                data = phrasesList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
