/*
 * Fetches one page of dialogues that match a keyword by posting page number, page size and keyword
 * to the chat search endpoint. The HTTP result is passed through a lazily created client's
 * unwrapBusinessResult, and only a SuccessResult yields the page's list; any other outcome returns
 * null.
 */
package quaronix

import app.config.ApiBaseUrls
import app.deviceid.AppAccessor
import app.download.HttpHelper
import app.phrases.NetworkClientFactory
import app.download.SuccessResult
import com.lanvovio.chat.quaronix.model.Dialogue
import com.lanvovio.input.infra.network.ApiRequests
import com.lanvovio.input.infra.network.PageResponseParser
import com.lanvovio.input.infra.network.PageResult

abstract class DialogueSearch {
    companion object{
        /**
         * The client is built on the first searchPage call and reused afterwards; Kotlin's lazy
         * uses synchronized initialization by default.
         */
        val clientHolder = lazy(NetworkClientFactory)
        fun searchPage(
            cursorPage: Int,
            pageSize: Int,
            keyword:String
        ): List<Dialogue>? {
            val dialogueSearchRpc = clientHolder.value
            val baseUrl = ApiBaseUrls.getBaseUrl()
            // All values are sent as strings, and curPage is the page number the caller passes,
            // not an item offset.
            val requestParams = mapOf<String, String>(
                "curPage" to cursorPage.toString(),
                "pageSize" to pageSize.toString(),
                "keyword" to keyword
            )
            val response = dialogueSearchRpc.unwrapBusinessResult(
                HttpHelper(AppAccessor.httpClient).post(
                    baseUrl,
                    "/api/handwriting/chat/search",
                    requestParams,
                    null,
                    PageResponseParser(Dialogue::class.java)
                )
            )
            // only a successful response carries a page of dialogues
            return if (response is SuccessResult) (response.data as PageResult<Dialogue>).data else null
        }
    }
}
