/*
 * Returns the app id from PhoneLoginHelper's current params, which may be null.
 */
package app.config2

import com.callaren.phonelogin.PhoneLoginHelper

class LoginAppIdGetter() : () -> String? {
    override operator fun invoke(): String? = PhoneLoginHelper.params.appId
}
