package app.paging

object MessagePagingSourceProvider : () -> MessagePagingSource {

    /**
     * Builds a new source per call, as Paging asks for one on each refresh.
     */
    override fun invoke(): MessagePagingSource {
        return MessagePagingSource()
    }
}
