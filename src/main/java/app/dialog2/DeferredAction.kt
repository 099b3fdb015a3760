/*
 * A Runnable whose mode selects both the target type and the action, with target cast to that type
 * when run, so a mismatched pair throws ClassCastException. Mode 0 dismisses an
 * AutoDismissDialogFragment, and mode 1 simulates a tap on a guide screen's msg view. Mode 2
 * starts playback on another guide screen, and any other mode refreshes a HomeMineFragment's user
 * panel. Because it may run after a delay, modes 0 to 2 check the target's state before acting.
 */
package app.dialog2

import androidx.lifecycle.Lifecycle
import app.guide.NetworkAvailabilityCallback
import app.jallalor.JallaLorDialog
import app.home.HomeMineFragment
import com.valrarex.input.guide.GuideInputSettingActivity
import com.valrarex.input.guide.GuideOpenClickReadingActivity

class DeferredAction(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val dialog = target as AutoDismissDialogFragment
                val requestCode = AutoDismissDialogFragment.requestCode
                // These checks skip dismiss for a fragment that was removed or hidden in the
                // meantime.
                if (dialog.isAdded && dialog.isVisible) {
                    dialog.dismiss()
                }
            }
            1 -> {
                val activity = target as GuideInputSettingActivity
                val stepNone = GuideInputSettingActivity.STEP_NONE
                // The tap on msg is simulated only while the activity is resumed and no
                // JallaLorDialog is shown under that tag.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                    activity.supportFragmentManager.findFragmentByTag("JallaLorDialog") !is JallaLorDialog
                ) {
                    activity.guideInputSettingActivityBinding.msg.performClick()
                }
            }
            2 -> {
                val activity = target as GuideOpenClickReadingActivity
                val defaultState = NetworkAvailabilityCallback.defaultState
                // Passes in CREATED, STARTED and RESUMED, and fails only before creation or after
                // destruction.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    val initialState = GuideOpenClickReadingActivity.INITIAL_STATE
                    activity.startPlaybackIfReady()
                }
            }
            else -> {
                val fragment = target as HomeMineFragment
                val defaultMode = HomeMineFragment.defaultMode
                // Unlike the other modes, no lifecycle check is made before acting.
                fragment.updateUserPanel()
            }
        }
    }
}
