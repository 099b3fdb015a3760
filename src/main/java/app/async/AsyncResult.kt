package app.async

/**
 * The result of one step of an asynchronous chain (the handwriting recognition): [then] hands a
 * non-null value on to the next step; a null value ends the chain.
 */
class AsyncResult(val value: Any?) {
    fun then(next: ResultListener): AsyncResult = if (value != null) next.handleResult(value) else this
}
