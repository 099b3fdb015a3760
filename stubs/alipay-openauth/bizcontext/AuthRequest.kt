// Stand-in for the Alipay SDK's OpenAuthTask request context (not served): the request's
// activity, its data and request code, and the session that prepared it.
package bizcontext

import android.content.Context
import ad.loader.AuthSession

class AuthRequest(val context: Context, val bizData: String, val requestCode: String) {
    var session: AuthSession? = null
}
