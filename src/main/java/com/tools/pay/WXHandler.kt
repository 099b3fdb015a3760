package com.tools.pay

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * The host app's own WeChat handling, given every intent and response that RealWXEntryActivity gets.
 */
interface WXHandler {
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler)

    fun onResp(resp: BaseResp?)
}
