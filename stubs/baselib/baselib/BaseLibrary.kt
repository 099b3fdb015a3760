// Stand-in for the device-token SDK (baselib) that PayCore asks for a saved device token. The SDK
// is not served, so it has no token: it throws, and PayCore falls back to its own token
// (MD5 of ANDROID_ID and the package name).
package baselib

import android.content.Context

object BaseLibrary {
    @JvmStatic
    fun loadSavedValue(context: Context): String =
        throw UnsupportedOperationException("device token SDK not available")
}
