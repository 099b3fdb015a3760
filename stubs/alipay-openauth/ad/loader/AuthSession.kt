// Stand-in for the Alipay SDK's OpenAuthTask session (not served): holds the activity and the
// result callback; prepare accepts a request that carries an auth URL.
package ad.loader

import android.app.Activity
import app.dialog.AuthResultCallback
import bizcontext.AuthRequest

class AuthSession(val activity: Activity) {
    var callback: AuthResultCallback? = null

    fun prepare(request: AuthRequest, params: Map<String, String>): Boolean {
        if (params["url"].isNullOrEmpty()) return false
        request.session = this
        return true
    }
}
