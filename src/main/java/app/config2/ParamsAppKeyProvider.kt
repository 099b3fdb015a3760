/*
 * Supplies the phone-login helper's current app key each time it is called.
 */
package app.config2

import com.callaren.phonelogin.PhoneLoginHelper

internal object ParamsAppKeyProvider : () -> Any? {
    override fun invoke(): Any? = PhoneLoginHelper.params.appKey
}
