// Stand-in for the device-fingerprint (anti-fraud) SDK that PaySdk.init starts when
// PayConfig.initAntiFraud is on. The SDK is not served: there is no fingerprint to collect.
package antifraud

import android.content.Context

class AntiFraudCore private constructor() {
    fun init(context: Context, androidId: String, deviceToken: String) {
    }

    companion object {
        @JvmField
        val instance = AntiFraudCore()
    }
}
