/*
 * One page of results with its paging counters; the JSON field curPage fills currentPage.
 */
package com.lanvovio.input.infra.network

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class PageResult<D>(

    @Json(name = "curPage") val currentPage: Int = 0,
    val pageSize: Int = 0,
    val totalSize: Int = 0,
    var data: List<D> = emptyList()
) {
    /**
     * For example currentPage 3, pageSize 20 and totalSize 55 give 60 >= 55, so this is the last
     * page.
     */
    fun isLastPage(): Boolean {
        return currentPage * pageSize >= totalSize
    }

    /**
     * True when all three counters are still at their default of 0.
     */
    fun isLoadErrorPage(): Boolean {
        return currentPage == 0 && pageSize == 0 && totalSize == 0
    }
}
