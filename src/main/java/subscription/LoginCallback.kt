package subscription

import android.app.Application
import androidx.constraintlayout.core.state.MultiRoleCallback
import antifraud.AntiFraudCore
import com.base.subscribe.InitListener
import com.`fun`.openid.sdk.FunOpenIDSdk
import com.tools.pay.PaySdk

/** The app's init hooks for the membership module: the device OAID and the device fingerprint. */
class LoginCallback(private val app: Application) : InitListener {
    override fun initOaId() {
        FunOpenIDSdk.getOaid(app, MultiRoleCallback(13))
    }

    override fun initAntiFraud() {
        AntiFraudCore.instance.init(app, FunOpenIDSdk.getAndroidId(app), PaySdk.deviceToken)
    }
}
