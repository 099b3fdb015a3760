/*
 * Keeps the arguments for one UMConfigure.init call, which happens only when start() runs and
 * always passes the fixed value 1 as the fourth argument.
 */
package app.analytics

import android.content.Context
import com.umeng.commonsdk.UMConfigure

class UmengInitContinuation(private val context: Context, private val appKey: String, private val channel: String, private val pushSecret: String) {
    fun start() {
        UMConfigure.init(context, appKey, channel, 1, pushSecret)
    }
}
