package app.dialog

import android.os.Bundle
import com.tools.pay.AlipayLoginHelper
import com.tools.pay.LoginListener

/**
 * Receives the Alipay OpenAuth result and hands it to AlipayLoginHelper with the login listener.
 */
class AuthResultCallback(private val listener: LoginListener?) {
    fun onResult(resultCode: Int, memo: String?, bundle: Bundle?) {
        AlipayLoginHelper.onAlipayAuthResult(listener, resultCode, memo, bundle)
    }
}
