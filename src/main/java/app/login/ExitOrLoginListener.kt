/*
 * Handles a click in one of two ways fixed by the constructor. Action 0 runs the registered exit
 * callback, clears the active flag and ends the process. Action 1 opens the login screen from the
 * stored phone login callback's activity.
 */
package app.login

import android.view.View
import app.phonelogin.callback.PhoneLoginCallback
import app.phonelogin.callback.PhoneLoginEvents
import app.state.AppState
import com.base.subscribe.module.login.ALiLoginActivity
import com.callaren.phonelogin.PhoneLoginHelper

class ExitOrLoginListener : View.OnClickListener {

    val action: Int

    // Selects the exit action; the argument itself is not used
    constructor(unused: Int) {
        this.action = 0
    }

    /**
     * The no-argument constructor selects the login action.
     */
    constructor() {
        this.action = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val exitCallback = ExitHooks.exitCallback
                exitCallback?.onExit()
                AppState.isActive = false
                System.exit(0)
            }
            else -> {
                // With no callback stored, a login click does nothing.
                if (PhoneLoginHelper.plCallback != null) {
                    val plCallback = PhoneLoginHelper.plCallback as PhoneLoginCallback
                    // one-key login
                    PhoneLoginEvents.onLoginStart()
                    ALiLoginActivity.launchForResult(plCallback.activity, 0)
                }
            }
        }

    }

}
