package app.login2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config2.OneKeyLoginCallback
import app.config2.OneKeyLoginCoroutine
import app.config2.PhoneLoginLog
import app.coroutine.CoroutineHelper
import app.login.ResultCallback
import app.login.RetryableLoader
import app.login3.OneKeyLoginState
import app.net.MultiStateHolder
import app.phonelogin.api.OneKeyLoginApi
import app.subscribe.ui.DispatchLambda
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import org.json.JSONObject

/**
 * Listener of the carrier auth page: with a MultiStateHolder it hears the page's clicks, with an
 * activity it receives the token, logs in with it and falls back to SMS login when that fails.
 */
class LoginHolder : AuthUIControlClickListener, TokenResultListener, ResultCallback {
    private val holder: MultiStateHolder?
    private val activity: Activity?
    private val loader: RetryableLoader?

    constructor(holder: MultiStateHolder) {
        this.holder = holder
        this.activity = holder.primary as Activity?
        this.loader = null
    }

    constructor(activity: Activity?) {
        this.holder = null
        this.activity = activity
        this.loader = null
    }

    /** The answer to a report SDK loader's request: handled, else the loader retries later. */
    constructor(loader: RetryableLoader) {
        this.holder = null
        this.activity = null
        this.loader = loader
    }

    override fun onResult(jSONObject: JSONObject) {
        val l = loader ?: return
        if (!l.handleResponse(jSONObject)) l.retry(false)
    }

    override fun onError() {
        loader?.retry(false)
    }

    override fun onClick(code: String?, context: Context?, jsonString: String?) {
        PhoneLoginLog.logDebug("PhoneLoginHelper", "auth page click $code: $jsonString")
    }

    override fun onTokenSuccess(s: String?) {
        val ret = try { TokenRet.fromJson(s) } catch (e: Exception) { null }
        PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess ${ret?.code}")
        when (ret?.code) {
            // The auth page is up: the loading dialog can go.
            "600001" -> hideLoading()
            // Token granted: log in with it on the login API.
            "600000" -> {
                hideLoading()
                login(ret.token)
            }
        }
    }

    override fun onTokenFailed(s: String?) {
        hideLoading()
        val ret = try { TokenRet.fromJson(s) } catch (e: Exception) { null }
        PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenFailed ${ret?.code}: ${ret?.msg}")
        // 700000: the user closed the page; anything else falls back to SMS login.
        if (ret?.code != "700000") {
            PhoneLoginHelper.mPlCallback?.onOneKeyError(ret?.code ?: "-1", ret?.msg ?: "", "")
            activity?.let { PlNoteLoginActivity.open(it, OneKeyLoginState.isLoginRunning, "dire_open") }
        }
        OneKeyLoginState.authHelper?.quitLoginPage()
    }

    private fun hideLoading() {
        OneKeyLoginState.loadingDialog?.dismiss()
    }

    private fun login(token: String?) {
        val act = activity ?: return
        val api = PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java)
        // A failed request goes to DispatchLambda(23): report net_err, open SMS login, quit the page.
        val onError = CoroutineExceptionHandler { _, e -> DispatchLambda(act, 23).invoke(e) }
        val scope = (act as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        CoroutineHelper.launch(scope, onError, null, {
            val result = OneKeyLoginCoroutine(api ?: throw IllegalStateException("login api not ready"),
                OneKeyLoginRequestBean(token)).run()
            OneKeyLoginCallback(act).invoke(result)
        })
    }
}
