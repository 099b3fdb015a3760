package com.callaren.phonelogin.data

/** Body of the login API calls: the phone number and SMS code, or the carrier token. */
class OneKeyLoginRequestBean(var token: String? = null) {
    var phoneNumber: String? = null
    var verifyCode: String? = null
}
