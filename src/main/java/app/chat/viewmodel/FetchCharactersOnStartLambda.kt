/*
 * Loads the character styles on the IO dispatcher and records the result in the view model's
 * status. A missing validated network or a failed request gives ERROR, an empty list gives EMPTY,
 * and a non-empty list is stored and gives SUCCESS.
 */
package app.chat.viewmodel

import app.core2.SearchState
import app.coroutine.DispatcherHolder
import app.download.NetworkUtils
import app.download.SuccessResult
import app.download.WrapperResult
import com.lanvovio.chat.inspirational.model.CharacterStyle
import app.config.ApiBaseUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.fetchCharactersOnStart(viewModel: ChatCharacterViewModel) {
    if (!NetworkUtils.isNetworkValidated()) {
        viewModel.setStatus(SearchState.ERROR)
        return
    }
    val fetchStyles = withContext(DispatcherHolder.io) {
        var list: List<CharacterStyle>? = null
        val response: WrapperResult<*> = LoaderGroup.apiRequests.value.fetchList(
            CharacterStyle::class.java,
            ApiBaseUrls.baseUrl(),
            "/api/handwriting/chat/characters/style",
        )
        // Any response other than SuccessResult leaves list null, which maps to ERROR below.
        if (response is SuccessResult) list = response.data as List<CharacterStyle>?
        list
    }
    val status: SearchState
    if (fetchStyles == null) { status = SearchState.ERROR }
    else {
        if (fetchStyles.isEmpty()) { status = SearchState.EMPTY }
        else {
            // Adds to the list rather than replacing it, so a second call without reset repeats
            // the entries.
            viewModel.characters.addAll(fetchStyles)
            status = SearchState.SUCCESS
        }
    }
    viewModel.setStatus(status)
}
