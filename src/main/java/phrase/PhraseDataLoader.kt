/*
 * Builds a Pager of phrases for one category with pages of 20 items. It caches the flow in the
 * view's scope so that collection can share it, then collects it with a PagingDataSubmitter as the
 * handler.
 */
package phrase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.config2.CommonUtils2
import app.phrases.PhrasesPagingSourceFactory
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class PhraseDataLoader(
    val categoryId: Int,
    val phraseView: CommonPhraseView
) {
    suspend fun invoke() {
        val flow = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = PhrasesPagingSourceFactory(categoryId)).flow.cachedIn(phraseView.scope)
        CommonUtils2.transformCollect(flow, PagingDataSubmitter(phraseView)::invoke)
    }
}
