// Stand-in for the Alipay SDK's auth launcher (OpenAuthTask, not served). There is no Alipay app
// to authorise in: every auth grants (9000) through the session's callback, with an auth code made
// from the request, unless a test has called AuthTask.answerCancelled(true): then it answers the
// SDK's "user cancelled" (6001).
package app.util2

import android.app.Activity
import android.os.Bundle
import bizcontext.AuthRequest
import com.alipay.sdk.app.AuthTask

object AppContextProvider {
    const val RESULT_CANCELLED = 6001
    const val RESULT_SUCCESS = 9000

    @JvmStatic
    fun startAuth(activity: Activity, request: AuthRequest, scheme: String, bizData: String) {
        val callback = request.session?.callback ?: return
        activity.runOnUiThread {
            if (AuthTask.isCancelled()) callback.onResult(RESULT_CANCELLED, "用户取消", Bundle())
            else callback.onResult(RESULT_SUCCESS, "success", Bundle().apply { putString("auth_code", AuthTask.authCode(bizData)) })
        }
    }
}
