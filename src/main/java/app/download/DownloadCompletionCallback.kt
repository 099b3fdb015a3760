/*
 * Posts download status with the owner's totalBytes and the shared counter's value as read at call
 * time.
 */
package app.download

import kotlin.jvm.internal.Ref

class DownloadCompletionCallback(
    private val owner: DownloadManager,
    private val byteCount: Ref.LongRef,
    private val callback: DownloadListener
) : () -> Unit {

    override fun invoke() {
        DownloadManager.postStatus(owner, owner.totalBytes, byteCount.element, callback)
    }
}
