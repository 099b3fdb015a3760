package callbacks

/** Receives a value when one arrives. */
interface ResultCallback {
    fun onValue(value: Any?)
}
