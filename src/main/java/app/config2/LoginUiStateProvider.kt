/*
 * Supplies a new NetworkState instance each time it is called.
 */
package app.config2

internal object LoginUiStateProvider : () -> Any? {
    override fun invoke(): Any? = NetworkState()
}
