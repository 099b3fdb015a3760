package session

/** Told of a failure; [kind] is 1 when it can be recovered from, 3 when not. */
interface Listener {
    fun onError(error: Exception?, kind: Int)
}
