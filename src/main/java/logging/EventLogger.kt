package logging

/** Receives a logged event with its name and duration in milliseconds. */
interface EventLogger {
    fun onEvent(apn: Any?, mode: String?, duration: Long)
}
