/*
 * Builds a paged stream of items for a screen and holds a keyword as observable state. The pager
 * gets its paging source from MessagePagingSourceProvider.INSTANCE. The resulting flow is cached
 * in the view model's scope, so collectors that attach later reuse the pages already loaded
 * instead of starting again, until the view model is cleared.
 */
package app.paging;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PagedThemeViewModel extends ViewModel {
    public final Flow pagedItems;
    public final MutableStateFlow keywordState;
    public final MutableStateFlow keyword;

    public PagedThemeViewModel() {
        // Arguments in order: page size 10, prefetch distance 1, placeholders on, initial load 10,
        // no maximum size, and an undefined jump threshold.
        PagingConfig config = new PagingConfig(10, 1, true, 10, Integer.MAX_VALUE, Integer.MIN_VALUE);
        Pager pager = new Pager(config, MessagePagingSourceProvider.INSTANCE);
        // Both keyword fields refer to this same flow, which starts from the empty string.
        this.keywordState = StateFlowKt.MutableStateFlow("");
        this.keyword = this.keywordState;
        this.pagedItems = CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(this));
    }
}
