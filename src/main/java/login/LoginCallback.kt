package login

/** Result of a phone login; type is "sms_login" or "one_key_login". */
interface LoginCallback {
    fun onOneKeyError(code: String, reason: String, msg: String)

    fun onLoginFailed(type: String, code: String, reason: String, msg: String)

    fun onLoginSuccess(type: String)
}
