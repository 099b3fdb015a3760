/*
 * Fetches phrase categories and pushes them into a DialogueFragment and its adapter, toggling the
 * empty and loading views.
 */
package app.dialogue

import androidx.core.view.isVisible
import app.phrases.PhrasesRepository
import fenbetra.adapter.PhrasesCategoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadThemes(adapter: PhrasesCategoryAdapter, section: DialogueFragment) {
    PhrasesRepository.getCategories()?.let {
        section.binding.empty.root.isVisible = false
        // A null result changes nothing, while an empty list shows the loading view instead of
        // updating the adapter.
        if (it.isNotEmpty()) {
            section.items = it
            withContext(Dispatchers.Main) {
                adapter.categories = section.items
                adapter.notifyDataSetChanged()
            }
        } else {
            withContext(Dispatchers.Main) {
                section.binding.loading.root.isVisible = true
            }
        }
    }
}
