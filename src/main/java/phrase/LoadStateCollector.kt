/*
 * Maps paging load states to the view's SearchState once the source refresh has finished.
 */
package phrase

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.core2.SearchState
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class LoadStateCollector(
    val phraseView: CommonPhraseView
) {
    suspend fun invoke(combinedLoadStates: CombinedLoadStates): Unit {
        // While a refresh is still loading or has failed, currentState is left untouched.
        if (combinedLoadStates.source.refresh is LoadState.NotLoading) {
            val endOfPaginationReached = combinedLoadStates.append.endOfPaginationReached
            val adapter = phraseView.phraseAdapter
            phraseView.currentState = (
                if (endOfPaginationReached && adapter.getItemCount() < 1) {
                    SearchState.EMPTY
                } else {
                    SearchState.SUCCESS
                }
            )
        }
    }
}
