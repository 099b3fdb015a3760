package app.core2

/**
 * Load state of a content panel. The order is relied on by ordinal: 0/1 nothing shown, 2 content,
 * 3 network error, 4 empty. The search list names the same states LOAD_MORE, NETWORK_ERROR and
 * NO_RESULTS.
 */
enum class SearchState {
    INITIAL, LOADING, SUCCESS, ERROR, EMPTY;

    companion object {
        val LOAD_MORE get() = SUCCESS
        val NETWORK_ERROR get() = ERROR
        val NO_RESULTS get() = EMPTY
    }
}
