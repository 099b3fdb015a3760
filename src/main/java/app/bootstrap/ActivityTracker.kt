/*
 * Tracks which activities exist and whether the app is in the foreground, keeping
 * app.activityStack and app.startedCount in step through lifecycle callbacks. A started count
 * going from zero to one means the app entered the foreground, and dropping back to zero means it
 * went to the background. Going to the background resets the interstitial show time and sets
 * showSplashOnResume. The next return to the foreground then opens SplashActivity once, unless the
 * activity being started is an excluded screen.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ad.prefs.AdPrefs
import com.valrarex.input.InputApp
import com.valrarex.input.component.TransparentActivity
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.guide.GuideOpenClickReadingActivity
import com.valrarex.input.home.HomeActivity
import com.valrarex.input.splash.SplashActivity

class ActivityTracker(
    private val app: InputApp,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        app.activityStack.add(activity)
        // The stack size is one only for the first live activity, for example on a cold start, so
        // the interstitial show time is reset to 0 there.
        if (app.activityStack.size == 1) {
            AdPrefs.setInterstitialLatestShowTime(0L)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // The count is checked before it is incremented, so only the first start after a
        // background period counts as entering the foreground.
        if (app.startedCount == 0) {
            Log.d("InputApp", "app enter foreground")
            if (app.showSplashOnResume && activity !is GuideInputSettingActivity && activity !is SplashActivity && activity !is TransparentActivity && activity !is HomeActivity && activity !is GuideOpenClickReadingActivity) {
                app.startActivity(
                    Intent(activity, SplashActivity::class.java).apply {
                        putExtra("source", "resume")
                        // NEW_TASK is needed because the launch goes through the application
                        // context rather than an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                )
                // Clearing the flag makes the splash appear only once per return from the
                // background.
                app.showSplashOnResume = false
            }
        }
        app.startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Moving between screens keeps the count above zero. The new activity's onStart raises it
        // from 1 to 2 before the old activity's onStop lowers it back to 1.
        app.startedCount--
        if (app.startedCount == 0) {
            Log.d("InputApp", "app enter background")
            AdPrefs.setInterstitialLatestShowTime(0L)
            app.showSplashOnResume = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        app.activityStack.remove(activity)
    }
}
