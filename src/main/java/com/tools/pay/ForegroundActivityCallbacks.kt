/*
 * Reacts to lifecycle events only when the one Activity given to the constructor resumes. It then
 * calls PayCore.clearAliLifecycle for that activity and launches PayCore.checkSubscribeStatus in
 * PayCore.appScope. All other callbacks are empty.
 */
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.launch

internal class ForegroundActivityCallbacks(private val activity: Activity) :
    Application.ActivityLifecycleCallbacks {
    
    override fun onActivityResumed(resumeActivity: Activity) {
        "onActivityResumed ${resumeActivity.javaClass.name}".log()
        // Resumes of any other activity are only logged.
        if (activity == resumeActivity) {
            PayCore.clearAliLifecycle(resumeActivity)
            // Runs as a coroutine in PayCore.appScope, so the lifecycle callback returns without
            // waiting for the check.
            PayCore.appScope.launch { PayCore.checkSubscribeStatus() }
        }
    }
    
    override fun onActivityPaused(activity: Activity) {
    
    }
    
    override fun onActivityStopped(activity: Activity) {
    
    }
    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    
    override fun onActivityDestroyed(activity: Activity) {
    }
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    
    override fun onActivityStarted(activity: Activity) {
    }
}
