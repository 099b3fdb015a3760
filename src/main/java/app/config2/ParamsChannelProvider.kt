/*
 * Supplies the phone-login helper's current channel each time it is called.
 */
package app.config2

import com.callaren.phonelogin.PhoneLoginHelper

internal object ParamsChannelProvider : () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.channel
}
