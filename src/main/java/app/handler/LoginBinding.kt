package app.handler

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * The binding of the ad-show test screen: its two show buttons and the ad item they show
 * ([viewModel]); [handler] re-enables a clicked button (MultiModeClickListener mode 0).
 */
class LoginBinding(@JvmField val show_ad: View, @JvmField val show_ad_by_callback: View) {
    @JvmField
    var viewModel: Any? = null

    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}
