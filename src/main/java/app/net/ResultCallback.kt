package app.net

/** Receives the result of a call as one untyped value. */
interface ResultCallback {
    fun invoke(param: Any?)
}
