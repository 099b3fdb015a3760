package app.handler

import android.app.Activity

/**
 * What a MultiModeHandler of mode 0 works on: the activity being tracked (null once it is gone) and
 * the step to run on its UI thread.
 */
class ActivityTracker {
    var activity: Activity? = null
    var uiStep: Runnable? = null
}
