/*
 * Returns the SIM operator code from TelephonyManager, or "0" if reading it throws.
 */
package app.config2

import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper

class SimOperatorGetter() : () -> String {

    override operator fun invoke(): String {
        // Make sure the shared device info helper is initialized
        PhoneLoginUtils
        val application = PhoneLoginHelper.application
        // "phone" is the TELEPHONY_SERVICE name, so the cast to TelephonyManager holds.
        val telephonyManager = application.getSystemService("phone") as TelephonyManager

        return try {
            telephonyManager.simOperator
        } catch (e: Exception) {
            "0"
        }
    }
}
