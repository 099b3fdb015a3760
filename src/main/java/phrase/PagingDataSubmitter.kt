package phrase

import androidx.paging.PagingData
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class PagingDataSubmitter(
    val phraseView: CommonPhraseView
) {
    suspend fun invoke(pagingData: PagingData<Any>) {
        val adapter = phraseView.phraseAdapter
        adapter.submitData(pagingData)
    }
}
