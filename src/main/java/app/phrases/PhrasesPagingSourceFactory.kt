/*
 * Gives the pager a new paging source for one category on each call, because an invalidated source
 * cannot be reused.
 */
package app.phrases

import androidx.paging.PagingSource
import com.lanvovio.chat.fenbetra.model.PhrasesDetail

class PhrasesPagingSourceFactory(val categoryId: Int) :
    Function0<PagingSource<Int, PhrasesDetail>> {
    override fun invoke(): PagingSource<Int, PhrasesDetail> {
        return PhrasesPagingSource(categoryId)
    }
}
