/*
 * Returns the channel from PhoneLoginHelper's current params, which may be null.
 */
package app.config2

import com.callaren.phonelogin.PhoneLoginHelper

class LoginChannelGetter() : () -> String? {
    override operator fun invoke(): String? = PhoneLoginHelper.params.channel
}
