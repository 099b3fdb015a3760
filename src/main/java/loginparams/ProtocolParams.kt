package loginparams

/** Addresses of the user agreement and the privacy policy shown on the login pages. */
class ProtocolParams(val userProtocolUrl: String, val privacyProtocolUrl: String) {
    val userAgreeUrl: String get() = userProtocolUrl
    val serviceUrl: String get() = userProtocolUrl
    val privacyPolicyUrl: String get() = privacyProtocolUrl
    val privacyUrl: String get() = privacyProtocolUrl
}
