/*
 * Fetches phrase categories and paged phrase lists from the backend and returns null whenever a
 * request does not succeed. The category list goes through the shared, lazily created client.
 * Detail pages build their own HTTP helper over the app's OkHttp client and parse a paged response
 * before taking its item list.
 */
package app.phrases

import app.config.ApiBaseUrls
import app.deviceid.AppAccessor
import app.download.HttpHelper
import app.download.SuccessResult
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import com.lanvovio.chat.fenbetra.model.PhrasesDetail
import com.lanvovio.input.infra.network.ApiRequests
import com.lanvovio.input.infra.network.PageResult
import com.lanvovio.input.infra.network.PageResponseParser
import okhttp3.OkHttpClient

object PhrasesRepository {

    /**
     * Built by the factory on first read and reused afterwards; the default lazy mode synchronizes
     * that first creation.
     */
    val networkClient by lazy(NetworkClientFactory)

    fun getCategories(): List<PhrasesCategory>? {
        val result = networkClient.fetchList(
            PhrasesCategory::class.java,
            ApiBaseUrls.baseUrl(),
            "/api/handwriting/chat/common/category"
        )
        return if (result is SuccessResult) result.data as List<PhrasesCategory>? else null
    }

    fun getPhrasesDetails(categoryId: Int, curPage: Int, pageSize: Int): List<PhrasesDetail>? {
        // Reading the client also creates it on first use.
        val client = networkClient
        val baseUrl = ApiBaseUrls.baseUrl()
        // Every paging value is sent as a text query parameter; for example category 7, page 2 and
        // size 20 become categoryId=7, curPage=2 and pageSize=20.
        val query = mapOf(
            "categoryId" to categoryId.toString(),
            "curPage" to curPage.toString(),
            "pageSize" to pageSize.toString()
        )
        val httpClient: OkHttpClient = AppAccessor.httpClient
        val result = ApiRequests().unwrapResponse(
            HttpHelper(httpClient).getParsed(
                baseUrl,
                "/api/handwriting/chat/common/detail",
                query,
                PageResponseParser(PhrasesDetail::class.java)
            )
        )
        // Returns just the page's item list, or null when the response is not a success.
        return if (result is SuccessResult) (result.data as PageResult<PhrasesDetail>).data else null
    }
}
