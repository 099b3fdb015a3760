package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.base.subscribe.SubPush
import com.tools.pay.entity.PushMessage

/**
 * Page keys are 1-based page numbers passed straight to SubPush.getMessageList.
 */
class MessagePagingSource : PagingSource<Int, PushMessage>() {

    override fun getRefreshKey(state: PagingState<Int, PushMessage>): Int? {
    //从哪里开始刷新
        val anchorPosition = state.anchorPosition ?: return null

        val anchorPage = state.closestPageToPosition(anchorPosition)

        val prevKey = anchorPage?.prevKey
        // The key of the page holding the anchor is its neighbour's key plus or minus one. For
        // example, prevKey 3 gives page 4, and nextKey 5 gives page 4.
        return if (anchorPage != null && prevKey != null) {
            //上一页+ 1 = 当前页，也就是key
            prevKey + 1
        } else {
            if (anchorPage == null) {
                null
            } else {
                val nextKey = anchorPage.nextKey ?: return null
                //下一页-1 = 当前页，也就是key
                nextKey - 1
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PushMessage> {
        return try {
            // A missing key means the initial load, which starts at page 1.
            val page = params.key ?: 1
            val pageSize = params.loadSize

            val data = SubPush.getMessageList(page, pageSize)

            // An empty page sets nextKey to null, which ends appending.
            LoadResult.Page(
                data = data,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (data.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            // Failures become an error result for Paging to show, instead of being thrown into the
            // collector.
            LoadResult.Error(e)
        }

    }
}
