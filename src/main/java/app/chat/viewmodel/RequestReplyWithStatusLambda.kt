/*
 * Requests character replies for one parameter on the IO dispatcher and reports the result through
 * the view model's characterStatus. Without a validated network it reports ERROR and sends no
 * request. A non-empty successful result is added to replies and starts a quota refresh on the
 * main dispatcher.
 */
package app.chat.viewmodel

import app.core2.SearchState
import app.coroutine.CoroutineHelper
import app.coroutine.DispatcherHolder
import app.download.NetworkUtils
import app.download.SessionError
import app.download.SuccessResult
import com.lanvovio.chat.inspirational.model.Reply
import com.lanvovio.chat.inspirational.model.RequestReplyParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.coroutine.MainDispatcher

suspend fun CoroutineScope.requestReplyWithStatus(viewModel: ChatCharacterViewModel, param: RequestReplyParam) {
    if (!NetworkUtils.isNetworkValidated()) {
        viewModel.setCharacterStatus(SearchState.ERROR)
        return
    }

    val status: SearchState
    val response = withContext(DispatcherHolder.io) {
        LoaderGroup.requestReply(param)
    }
    when (response) {
        is SessionError -> {
            // A session error with code 9702 also starts a quota refresh, and every session error
            // ends as ERROR.
            if (response.code == 9702) {
                CoroutineHelper.launch(this, MainDispatcher.dispatcher) { viewModel.refreshQuota() }
            }
            status = SearchState.ERROR
        }
        is SuccessResult -> {
            val data: List<Reply> = response.data as List<Reply>
            // An empty reply list gives EMPTY and does not refresh the quota.
            if (data.isEmpty()) { status = SearchState.EMPTY }
            else {
                viewModel.replies.addAll(data)
                CoroutineHelper.launch(this, MainDispatcher.dispatcher) {
                    viewModel.refreshQuota()
                }
                status = SearchState.SUCCESS
            }
        }
    }
    viewModel.setCharacterStatus(status)
}
