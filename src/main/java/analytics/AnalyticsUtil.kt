package analytics

import android.content.Context
import com.umeng.commonsdk.UMConfigure

/**
 * Umeng analytics for the app process: InputApp pre-initialises Umeng at start, and attachContext
 * starts it once the user agreed to the privacy policy (at start, or on the splash's agree button).
 */
class AnalyticsUtil private constructor() {
    fun attachContext(context: Context) {
        if (!UMConfigure.isInit()) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "common", UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }

    companion object {
        @JvmStatic
        val instance = AnalyticsUtil()
    }
}
