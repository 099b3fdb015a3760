/*
 * Loads phrase categories off the main thread and fills the two-level category UI of
 * CommonPhraseView. invoke starts PrefetchLambda on the background dispatcher in the view's scope
 * and suspends until it returns. A non-empty result replaces the first-level list and loads the
 * first category's children into the second level and the phrase page. A null or empty result
 * hides the second level and shows the network error layout.
 */
package phrase

import android.view.View
import app.coroutine.CoroutineHelper
import app.coroutine.DispatcherHolder
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView

class CategoryLoader(
    val phraseView: CommonPhraseView
) {
    suspend fun invoke(): Unit {
        val scope = phraseView.scope
        val deferred = CoroutineHelper.launchAsync(scope, DispatcherHolder.background, PrefetchLambda, 2)
        val categories = deferred.await() as List<PhrasesCategory>?
        if (!categories.isNullOrEmpty()) {
            val firstCategoryAdapter = phraseView.firstCategoryAdapter
            // Selection is reset to index 0 so that it matches the first category, whose children
            // are loaded below.
            firstCategoryAdapter.selectedIndex = 0
            val adapterList = firstCategoryAdapter.categories
            adapterList.clear()
            adapterList.addAll(categories)
            firstCategoryAdapter.notifyDataSetChanged()
            phraseView.binding.phraseFirstCategory.scrollToPosition(0)
            // If the first category has null children, the second level and phrase page are left
            // as they were.
            val firstChildren = categories[0].children
            if (firstChildren != null) {
                val secondCategoryList = phraseView.secondCategoryAdapter.setCategories(firstChildren)
                phraseView.loadPhrasePage(secondCategoryList)
            }
        } else {
            val viewFlipper = phraseView.binding.phraseSecondCategory
            viewFlipper.setVisibility(View.GONE)
            val layoutRequestErrorBinding = phraseView.binding.netLayout.root
            layoutRequestErrorBinding.setVisibility(View.VISIBLE)
        }
    }
}
