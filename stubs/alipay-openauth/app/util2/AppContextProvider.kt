// Stand-in for the Alipay SDK's auth launcher (OpenAuthTask, not served). There is no Alipay app
// to authorise in: every auth answers the SDK's "user cancelled" (6001) through the session's
// callback.
package app.util2

import android.app.Activity
import android.os.Bundle
import bizcontext.AuthRequest

object AppContextProvider {
    const val RESULT_CANCELLED = 6001

    @JvmStatic
    fun startAuth(activity: Activity, request: AuthRequest, scheme: String, bizData: String) {
        val callback = request.session?.callback ?: return
        activity.runOnUiThread { callback.onResult(RESULT_CANCELLED, "用户取消", Bundle()) }
    }
}
