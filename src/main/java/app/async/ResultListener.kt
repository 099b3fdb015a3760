package app.async

/** One step of an asynchronous chain: turns the previous step's value into the next result. */
interface ResultListener {
    fun handleResult(result: Any?): AsyncResult
}
