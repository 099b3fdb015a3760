/*
 * Supplies the phone-login helper's current app version each time it is called.
 */
package app.config2

import com.callaren.phonelogin.PhoneLoginHelper

internal object ParamsAppVersionProvider : () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.appVersion
}
