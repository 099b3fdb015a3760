package app.handler

/**
 * Runnable whose behaviour is selected by [kind]; kind 1 runs the tracker's UI step (posted by a
 * MultiModeHandler of mode 0 to the tracked activity's UI thread).
 */
class MultiModeRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as ActivityTracker).uiStep?.run()
        }
    }
}
