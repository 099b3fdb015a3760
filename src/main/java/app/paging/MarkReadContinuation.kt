package app.paging

import androidx.lifecycle.viewModelScope
import com.base.subscribe.SubPush
import kotlinx.coroutines.launch

class MarkReadContinuation(
    private val messageId: String,
    private val viewModel: PagedThemeViewModel
) {

    /**
     * The local state is updated only after markRead returns, so a throwing call leaves the
     * message unread locally.
     */
    suspend fun run() {
        SubPush.markRead(messageId)
        viewModel.keywordState.value = messageId
    }
}

/** Marks the message read on the server; the list then marks its row through keywordState. */
fun PagedThemeViewModel.markMessageAsRead(messageId: String) {
    viewModelScope.launch { MarkReadContinuation(messageId, this@markMessageAsRead).run() }
}
