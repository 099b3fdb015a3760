/*
 * Reads PhoneLoginHelper's log-print flag and serves as PhoneLoginLog's lazy initializer.
 */
package app.config2

import com.callaren.phonelogin.PhoneLoginHelper

class LogPrintFlagGetter() : () -> Boolean {
    override operator fun invoke(): Boolean = PhoneLoginHelper.isLogPrint
}
