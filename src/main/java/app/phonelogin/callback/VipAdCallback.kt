package app.phonelogin.callback

import com.base.subscribe.AdCallback

/**
 * The ad button of a VIP dialog: a click runs the given action (the home screen's rewarded-ad load).
 */
class VipAdCallback(private val onClick: () -> Unit) : AdCallback {
    override fun onAdButtonClick() {
        onClick()
    }
}
