/*
 * Supplies one of three values for the given activity on demand, chosen by kind: 0 inflates the
 * web binding, 1 reads the "url" extra, and any other kind builds a new WebView.
 */
package app.config2

import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import kotlin.jvm.functions.Function0

class ActivityLazyValue(
    private val activity: PhoneLoginWebClientActivity,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> PhoneLoginWebBinding.inflate(activity.layoutInflater)
            1 -> activity.intent.getStringExtra("url")
            else -> WebView(activity)
        }
    }
}
