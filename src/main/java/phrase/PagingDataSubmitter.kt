/*
 * Handler for PagingDataSubmitter's flow of phrase details: it hands each PagingData it receives
 * to the view's phrase adapter through submitData.
 */
package phrase

import androidx.paging.PagingData
import com.lanvovio.chat.fenbetra.model.PhrasesDetail
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class PagingDataSubmitter(
    val phraseView: CommonPhraseView
) {
    suspend fun invoke(pagingData: PagingData<PhrasesDetail>) {
        val adapter = phraseView.phraseAdapter
        adapter.submitData(pagingData)
    }
}
