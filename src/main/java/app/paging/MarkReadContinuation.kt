package app.paging

import com.base.subscribe.SubPush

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
        viewModel.keywordState.onMessageRead(messageId)
    }
}
