/*
 * Passes the phrase adapter's load state flow to CommonUtils2.transformCollect, with a
 * LoadStateCollector for the same view as handler.
 */
package phrase

import app.config2.CommonUtils2
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class LoadStateObserver(
    val phraseView: CommonPhraseView
) {
    suspend fun invoke() {
        val adapter = phraseView.phraseAdapter
        CommonUtils2.transformCollect(
            adapter.loadStateFlow,
            LoadStateCollector(phraseView)::invoke
        )
    }
}
