/*
 * Lifecycle observer that resyncs membership, starts services and checks the default keyboard when
 * the app starts. onPause stores the VIP/trial state in InputApp.initialized, and onStart compares
 * that stored value with the current state. This only works if a pause came before the start. When
 * the two differ, the user info is saved from the local copy or refreshed. If this app's input
 * method is not the system default, the top tracked activity is replaced by the input-setting
 * guide.
 */
package app.bootstrap

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.subscribe.UserManager
import com.valrarex.input.InputApp
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.splash.SplashActivity
import prefs.AppPrefs
import app.user.session.UserSession

class AppLifecycleObserver(
    private val app: InputApp,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (AppPrefs.isPrivacyAccepted()) {
            // Membership state changed since the app was paused: sync the user info again
            if (InputApp.initialized != UserSession.isVipOrTrialActive()) {
                // Locally stored user info is used first; a refresh is requested only when none
                // exists.
                val localUserInfo = UserManager.getLocalUserInfo()
                if (localUserInfo != null) {
                    UserSession.saveUserInfo(localUserInfo)
                } else {
                    UserSession.refreshUserInfo()
                }
            }
        }
        // This runs on every start, whether or not privacy has been accepted.
        InputApp.initServices()
        // The default input method setting is compared with a fixed component string. A null
        // setting counts as not enabled.
        val enabled = Settings.Secure.getString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) == "com.valrarex.input/com.lanvovio.input.ime.core.service.TopstackInputMethodService"
        if (!enabled) {
            // If no activity is tracked, nothing is launched.
            app.activityStack.lastOrNull()?.let { top ->
                if (top !is GuideInputSettingActivity && top !is SplashActivity) {
                    val intent = Intent(top, GuideInputSettingActivity::class.java).apply {
                        // CLEAR_TASK together with NEW_TASK clears the task's activities, so the
                        // guide becomes the only screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    app.startActivity(intent)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (AppPrefs.isPrivacyAccepted()) {
            // This snapshot is what onStart compares against after the app returns.
            InputApp.initialized = UserSession.isVipOrTrialActive()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
