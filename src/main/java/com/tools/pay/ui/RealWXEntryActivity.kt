/*
 * Relays WeChat SDK callbacks for both login and payment, then closes itself. Each incoming intent
 * is handed to up to three handlers: PayCore.wxApi, AlipayLoginHelper.wxApi and the UI bridge's
 * wxHandler. These call back into onReq or onResp on this activity. onResp sends a login result
 * either to loginWithCode or to the one-shot listeners on AlipayLoginHelper. It turns a payment
 * result into 0, -2 or -1 on PayCore.payResultChannel. It then passes the raw response to the
 * bridge handler and finishes.
 */
package com.tools.pay.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tools.pay.AlipayLoginHelper
import com.tools.pay.loginWithCode
import com.tools.pay.Logger2
import com.tools.pay.PayCore
import com.tools.pay.PayEvents
import com.tools.pay.PayResources
import com.tools.pay.PaySdk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RealWXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every configured API gets the same intent, so a response can reach this activity's
        // onResp more than once if several handlers accept it.
        PayCore.wxApi?.handleIntent(intent, this)
        AlipayLoginHelper.wxApi?.handleIntent(intent, this)
        PaySdk.payConfig.uiBridge?.wxHandler?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent return this newest launch rather
        // than the one that created the activity.
        setIntent(intent)
        PayCore.wxApi?.handleIntent(intent, this)
        AlipayLoginHelper.wxApi?.handleIntent(intent, this)
        // Only the bridge call is guarded against a null intent; the two wxApi calls receive it as
        // is.
        if (intent != null) {
            PaySdk.payConfig.uiBridge?.wxHandler?.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq?) {
        Log.e("PaySdk", "WXEntryActivity onReq " + req?.type)
    }

    override fun onResp(baseResp: BaseResp?) {
        Log.e("PaySdk", "WXEntryActivity onResp " + baseResp?.type)
        baseResp?.let { resp ->
            when (resp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    Logger2.log("handleWxResponse errCode " + resp.errCode)
                    // Only a SendAuth.Resp carries the authorization code, so other response
                    // classes with this command type are ignored.
                    if (resp is SendAuth.Resp) {
                        when (resp.errCode) {
                            BaseResp.ErrCode.ERR_OK -> {
                                val code = resp.code
                                // A requestCode of 0 means the code is exchanged for a login by
                                // loginWithCode. Any other value hands the raw code to
                                // authCodeListener for the caller to use.
                                if (AlipayLoginHelper.requestCode == 0) {
                                    // A fresh MainScope is not tied to this activity, so the login
                                    // coroutine keeps running after finish() below.
                                    MainScope().launch {
                                        loginWithCode(code)
                                    }
                                } else {
                                    AlipayLoginHelper.authCodeListener?.onSuccess(code)
                                    // Cleared after use so the listener fires at most once per
                                    // request.
                                    AlipayLoginHelper.authCodeListener = null
                                }
                            }

                            // Both listeners are told, because either kind of request may be
                            // waiting on this response.
                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                AlipayLoginHelper.loginListener?.onError(BaseResp.ErrCode.ERR_USER_CANCEL, "", PaySdk.context.getString(PayResources.string.pay_sdk_login_cancel))
                                AlipayLoginHelper.loginListener = null
                                AlipayLoginHelper.authCodeListener?.onError(BaseResp.ErrCode.ERR_USER_CANCEL, "", PaySdk.context.getString(PayResources.string.pay_sdk_login_cancel))
                                AlipayLoginHelper.authCodeListener = null
                            }

                            else -> {
                                AlipayLoginHelper.loginListener?.onError(resp.errCode, "", PaySdk.context.getString(PayResources.string.pay_sdk_login_fail))
                                AlipayLoginHelper.loginListener = null
                                AlipayLoginHelper.authCodeListener?.onError(resp.errCode, "", PaySdk.context.getString(PayResources.string.pay_sdk_login_fail))
                                AlipayLoginHelper.authCodeListener = null
                            }
                        }
                    }
                }

                ConstantsAPI.COMMAND_PAY_BY_WX -> {
                    // If no channel is set, the payment result is dropped, but analytics are not
                    // tracked either.
                    PayCore.payResultChannel?.apply {
                        when (resp.errCode) {
                            BaseResp.ErrCode.ERR_OK -> {
                                PayEvents.track("pay_wx_suc")
                                tryEmit(0)
                            }

                            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                PayEvents.track("pay_wx_cancel")
                                tryEmit(-2)
                            }

                            else -> {
                                // The event name embeds the raw error code, so each distinct
                                // failure is counted separately.
                                PayEvents.track("pay_wx_fail_${resp.errCode}")
                                tryEmit(-1)
                            }
                        }
                    }
                }
            }
        }
        // The bridge sees every response, including null and unhandled types, after the built-in
        // handling has run.
        PaySdk.payConfig.uiBridge?.wxHandler?.onResp(baseResp)
        // The activity only relays results, so it closes after each response.
        finish()
    }
}
