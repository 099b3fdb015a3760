/*
 * Returns the PhoneLoginUtils device id hashed to an MD5 hex string.
 */
package app.config2

import app.util.AppUtils

object ConfigLookupLambda : Function0<String> {
    override fun invoke(): String {
        val rawId = PhoneLoginUtils.deviceId
        return AppUtils.md5Hex(rawId)
    }
}
