// Stand-in for the FunAdSdk ad mediation SDK (not served): whether the SDK has been initialised
// (the app's init sets AdSdkCore), and the context it was initialised with.
package app.ad.core

import adsdk.AdSdkCore
import android.content.Context

object AdEnvironment {
    @JvmStatic
    val initialized: Boolean
        get() = AdSdkCore.initialized

    /** The SDK's application context, kept when its slot config is first updated. */
    object AppContextHolder {
        @JvmField
        var context: Context? = null
    }
}
