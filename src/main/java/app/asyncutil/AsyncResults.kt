package app.asyncutil

import app.async.AsyncResult

object AsyncResults {
    /** A step that is already done with [value] (null ends the chain). */
    fun completed(value: Any?): AsyncResult = AsyncResult(value)
}
