/*
 * Invokes the optional callback on whichever thread calls run, and does nothing when it is null.
 */
package app.ad.sync

/**
 * 回调结果（由调用方切换到 Main 线程）。
 */
internal class RunCallbackCoroutine(private val callback: (() -> Unit)?) {

    fun run() {
        callback?.invoke()
    }
}
