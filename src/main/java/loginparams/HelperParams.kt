package loginparams

/** Credentials and app facts sent with each login request; unset values stay null. */
class HelperParams @JvmOverloads constructor(
    var appId: String? = null,
    var appKey: String? = null,
    var clientId: String? = null,
    var clientSecret: String? = null,
    var channel: String? = null,
    var appVersion: String? = null,
)
