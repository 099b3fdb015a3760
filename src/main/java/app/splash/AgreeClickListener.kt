/*
 * Handles acceptance in the privacy dialog: it stores consent, runs app, analytics and
 * crash-report setup, launches deferred init on the IO dispatcher, and starts ad setup whose
 * AdInitCallback picks the next screen. The dialog is dismissed last.
 */
package app.splash

import android.view.View

import app.bootstrap.runDeferredInit
import app.deviceid.AppAccessor
import app.util.AppUtils

import com.valrarex.input.splash.SplashActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import prefs.AppPrefs

import privacy.PrivacyDialog

import analytics.AnalyticsUtil

class AgreeClickListener(
    private val dialog: PrivacyDialog,
    private val agreed: Boolean,
    private val activity: SplashActivity,
    private val startTime: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Consent is saved before any of the setup below runs.
        AppPrefs.getPrefs().edit().putBoolean("user_agree", true).apply()

        AppAccessor.getApp().initAppStep1()
        val app = AppAccessor.getApp()
        AnalyticsUtil.instance.attachContext(app)
        AppUtils.initCrashReport(AppAccessor.getApp())
        // GlobalScope ties this work to no lifecycle, so it keeps running after the splash
        // activity is gone.
        GlobalScope.launch(Dispatchers.IO) { runDeferredInit() }
        AppAccessor.getApp().initAds(AdInitCallback(agreed, activity, startTime))

        dialog.dismiss()
    }
}
