package app.config2

/** Log of the phone-login pages; prints only while the helper's log flag is on. */
internal object PlLogger {
    fun log(tag: String, message: String) = PhoneLoginLog.logError(tag, message)
}
