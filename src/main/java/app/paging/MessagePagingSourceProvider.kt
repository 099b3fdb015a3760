package app.paging

object MessagePagingSourceProvider : () -> MessagePagingSource {

    /**
     * Always returns the same instance; no new source is built per call.
     */
    override fun invoke(): MessagePagingSource {
        return MessagePagingSource
    }
}
