package common

/** Load state of one request of a keyboard panel. */
enum class LoadState {
    IDLE, LOADING, SUCCESS, EMPTY, ERROR
}
