package phrase

import app.config2.CommonUtils2
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class PhraseDataLoader(
    val categoryId: Int,
    val phraseView: CommonPhraseView
) {
    suspend fun invoke() {
        val flow = com.bumptech.glide.c.p(categoryId, phraseView.scope)
        CommonUtils2.transformCollect(flow, PagingDataSubmitter(phraseView)::invoke)
    }
}
