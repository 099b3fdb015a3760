package com.base.subscribe.module.renewal.frag

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

/** The auto-renewal page: its close action asks the pay server to stop the renewing subscription. */
class AutoRenewalFrag : Fragment() {
    fun sendCloseNet() {
        lifecycleScope.launch { PaySdk.cancelSubscribe() }
    }
}
