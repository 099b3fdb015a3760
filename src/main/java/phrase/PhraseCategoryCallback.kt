/*
 * Callback for category selections, behaving by type. Mode 0 takes a PhrasesCategory and, when it
 * has children, installs them in the second-level adapter and loads the phrase page for the list
 * that adapter returns. Any other mode takes a numeric category id and loads its page directly.
 * Both modes set the view to ERROR when the network is not validated, yet still request the page.
 */
package phrase

import app.core2.SearchState
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView
import app.download.NetworkUtils

class PhraseCategoryCallback(
    val phraseView: CommonPhraseView,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val phrasesCategory = param as PhrasesCategory
                if (!NetworkUtils.isNetworkValidated()) {
                    phraseView.currentState = SearchState.ERROR
                }
                val children = phrasesCategory.children
                if (!children.isNullOrEmpty()) {
                    val secondCategoryList = phraseView.secondCategoryAdapter.setCategories(children)
                    phraseView.loadPhrasePage(secondCategoryList)
                }
            }
            else -> {
                val categoryId = (param as Number).toInt()
                if (!NetworkUtils.isNetworkValidated()) {
                    phraseView.currentState = SearchState.ERROR
                }
                phraseView.loadPhrasePage(categoryId)
            }
        }
    }
}
